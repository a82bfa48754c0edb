package com.gi.webservicelibrary.exceptions;

/**
 * No hay conexión a Internet.
 */
public class NoConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoConnectionException() {
		super();
	}
}

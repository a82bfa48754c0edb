package com.gi.webservicelibrary.exceptions;

/**
 * No se pudo interpretar la respuesta del servidor.
 */
public class ResponseParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResponseParseException() {
		super();
	}
}

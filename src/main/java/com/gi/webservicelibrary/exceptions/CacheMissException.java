package com.gi.webservicelibrary.exceptions;

/**
 * No hay datos válidos en la caché.
 */
public class CacheMissException extends Exception {

	private static final long serialVersionUID = 1L;

	public CacheMissException() {
		super();
	}
}

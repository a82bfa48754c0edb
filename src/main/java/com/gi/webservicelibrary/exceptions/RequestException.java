package com.gi.webservicelibrary.exceptions;

/**
 * La petición no se pudo completar.
 */
public class RequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public RequestException(String message) {
		super(message);
	}
}

package com.gi.webservicelibrary.exceptions;

/**
 * El servidor respondió con un estado no contemplado.
 */
public class UnexpectedStatusException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnexpectedStatusException(String body) {
		super(body);
	}
}

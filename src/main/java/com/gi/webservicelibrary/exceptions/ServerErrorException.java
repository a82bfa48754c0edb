package com.gi.webservicelibrary.exceptions;

/**
 * El servidor devolvió un error; getBody() es el cuerpo de la respuesta (puede ser null).
 */
public class ServerErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String body;

	public ServerErrorException(String body) {
		super(body);
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}

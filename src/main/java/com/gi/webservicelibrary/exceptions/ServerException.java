package com.gi.webservicelibrary.exceptions;

/**
 * El servidor devolvió un error con contenido (el mensaje es el cuerpo).
 */
public class ServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServerException(String message) {
		super(message);
	}
}

package com.gi.webservicelibrary.exceptions;

/**
 * No se pudo interpretar la respuesta del servidor.
 */
public class ParseException2 extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException2() {
		super();
	}
}

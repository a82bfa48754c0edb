package com.gi.androidutilities.exception;

/**
 * No se pudo crear un directorio.
 */
public class DirectoryCreateException extends Exception {

	private static final long serialVersionUID = 1L;

	public DirectoryCreateException(String message) {
		super(message);
	}
}

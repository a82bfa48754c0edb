package com.gi.androidutilities.exception;

/**
 * Fallo al extraer un archivo comprimido.
 */
public class ArchiveException extends Exception {

	private static final long serialVersionUID = 1L;

	public ArchiveException(String message) {
		super(message);
	}
}

/*
 * Checked exception that carries only a message, without a cause.
 */
package com.gi.common.utils.exceptions;

public class RegisterException extends Exception {

	public RegisterException(String message) {
		super(message);
	}
}

/*
 * Checked exception with only the default constructor; callers cannot attach a message or cause.
 */
package com.gi.homecollection.exception;

public class ParametersException extends Exception {

	private static final String TAG = ParametersException.class.getSimpleName();
}

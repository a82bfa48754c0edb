package com.gi.common.config;

public class Constants {

	/**
	 * Value of a stored id that has not been set.
	 */
	public static final String NOT_SET = "not_set";
}

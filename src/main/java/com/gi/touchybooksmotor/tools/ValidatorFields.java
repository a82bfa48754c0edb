/*
 * Gives false for a null, empty or whitespace-only string and true otherwise.
 */
package com.gi.touchybooksmotor.tools;

public class ValidatorFields {

	public static boolean isStringValid(String str) {
		boolean isValid = true;

		if(str == null || str.trim().equals("")) {
			isValid = false;
		}

		return isValid;
	}

}

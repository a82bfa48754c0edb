/*
 * Checked exception that DeviceUtilities.getUid throws when there is no ANDROID_ID.
 */
package com.gi.common.utils.exceptions;

public class UidException extends Exception {

	public UidException(String message) {
		super(message);
	}
}

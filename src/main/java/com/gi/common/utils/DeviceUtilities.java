/*
 * Reads device identifiers: the ANDROID_ID, the default locale's language code and the default
 * time zone id.
 */
package com.gi.common.utils;

import android.content.Context;
import android.provider.Settings;

import com.gi.common.utils.exceptions.UidException;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtilities {

	/**
	 * The device's ANDROID_ID; throws when the device has none.
	 */
	public static String getUid(Context context) throws UidException {
		String uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null id and an empty id are both treated as missing.
		if (uid == null || uid.length() == 0) {
			throw new UidException("No ANDROID_ID");
		}
		return uid;
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getTimeZoneId() {
		// An id such as "Europe/Madrid", not an offset.
		return TimeZone.getDefault().getID();
	}
}

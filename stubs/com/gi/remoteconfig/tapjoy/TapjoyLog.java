package com.gi.remoteconfig.tapjoy;

import android.util.Log;

/**
 * Stand-in for the Tapjoy offers SDK's log switch: logs only while enabled.
 */
public class TapjoyLog {

	private static boolean enabled;

	public static void enableLogging(boolean enable) {
		enabled = enable;
	}

	static void i(String tag, String message) {
		if (enabled) {
			Log.i(tag, message);
		}
	}
}

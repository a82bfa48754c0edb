/*
 * Thin wrappers over android.util.Log at debug, info and error levels; log and debug both write at
 * debug level.
 */
package com.gi.androidutilities.utils.log;

import android.util.Log;

/**
 * Trazas de las librerías: (tag, mensaje) o (módulo, tag, mensaje).
 */
public class Logger {

	public static void log(String tag, String message) {
		// String.valueOf turns a null message into the text "null".
		Log.d(tag, String.valueOf(message));
	}

	public static void log(String module, String tag, String message) {
		// The module becomes the Android tag and the given tag prefixes the message, so ("Lib",
		// "Task", "done") logs "Task: done" under Lib.
		Log.d(module, tag + ": " + message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void debug(String module, String tag, String message) {
		Log.d(module, tag + ": " + message);
	}

	public static void info(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void info(String module, String tag, String message) {
		Log.i(module, tag + ": " + message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void error(String module, String tag, String message) {
		Log.e(module, tag + ": " + message);
	}
}

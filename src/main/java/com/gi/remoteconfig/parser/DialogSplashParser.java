/*
 * Keeps the splash dialog section of the last parsed config in a lazily created singleton.
 * ConfigParser calls parse on every fetch, and getDialogSplash gives null until then, or when the
 * section was missing.
 */
package com.gi.remoteconfig.parser;

import com.gi.remoteconfig.model.DialogSplash;

import org.json.JSONObject;

/**
 * Reads the "dialog_splash" section of the remote config.
 */
public class DialogSplashParser {

	private static DialogSplashParser instance;

	private DialogSplash dialogSplash;

	public static DialogSplashParser getInstance() {
		if (instance == null) {
			instance = new DialogSplashParser();
		}
		return instance;
	}

	public void parse(JSONObject config) {
		JSONObject section = config == null ? null : config.optJSONObject("dialog_splash");
		// A missing flag reads as false through optBoolean, and a missing text reads as null.
		dialogSplash = section == null ? null : new DialogSplash(section.optBoolean("enabled"),
				section.optBoolean("forced"), section.optString("message", null),
				section.optString("url", null), section.optString("minimum_version", null));
	}

	public DialogSplash getDialogSplash() {
		return dialogSplash;
	}
}

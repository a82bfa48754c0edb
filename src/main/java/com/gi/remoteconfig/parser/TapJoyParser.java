/*
 * Keeps the tap_joy section of the last parsed config in a lazily created singleton. It is null
 * when the config or the section was missing.
 */
package com.gi.remoteconfig.parser;

import com.gi.remoteconfig.model.TapJoyData;

import org.json.JSONObject;

/**
 * Reads the "tap_joy" section of the remote config.
 */
public class TapJoyParser {

	private static TapJoyParser instance;

	private TapJoyData tapJoyData;

	public static TapJoyParser getInstance() {
		if (instance == null) {
			instance = new TapJoyParser();
		}
		return instance;
	}

	public void parse(JSONObject config) {
		JSONObject section = config == null ? null : config.optJSONObject("tap_joy");
		// A missing enabled flag reads as false, and missing keys read as null.
		tapJoyData = section == null ? null : new TapJoyData(section.optBoolean("enabled"),
				section.optString("app_id", null), section.optString("secret_key", null));
	}

	public TapJoyData getTapJoyData() {
		return tapJoyData;
	}
}

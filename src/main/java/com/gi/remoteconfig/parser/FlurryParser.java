/*
 * Records whether the last parsed config had a flurry section: an empty FlurryData when it did,
 * null otherwise.
 */
package com.gi.remoteconfig.parser;

import com.gi.remoteconfig.model.FlurryData;

import org.json.JSONObject;

/**
 * Reads the "flurry" section of the remote config.
 */
public class FlurryParser {

	private static FlurryParser instance;

	private FlurryData flurryData;

	public static FlurryParser getInstance() {
		if (instance == null) {
			instance = new FlurryParser();
		}
		return instance;
	}

	public void parse(JSONObject config) {
		JSONObject section = config == null ? null : config.optJSONObject("flurry");
		// No field of the section is read; only its presence counts.
		flurryData = section == null ? null : new FlurryData();
	}

	public FlurryData getFlurryData() {
		return flurryData;
	}
}

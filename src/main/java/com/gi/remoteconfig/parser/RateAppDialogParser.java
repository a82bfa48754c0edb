package com.gi.remoteconfig.parser;

import com.gi.remoteconfig.model.RateAppDialog;

import org.json.JSONObject;

/**
 * Reads the "rate_app_dialog" section of the remote config. A missing launch number or repeat
 * stays null, so the splash's defaults apply.
 */
public class RateAppDialogParser {

	private static RateAppDialogParser instance;

	private RateAppDialog rateAppDialog;

	public static RateAppDialogParser getInstance() {
		if (instance == null) {
			instance = new RateAppDialogParser();
		}
		return instance;
	}

	public void parse(JSONObject config) {
		JSONObject section = config == null ? null : config.optJSONObject("rate_app_dialog");
		rateAppDialog = section == null ? null : new RateAppDialog(section.optBoolean("enabled"),
				section.optString("url", null),
				section.has("launch_number") ? section.optInt("launch_number") : null,
				section.has("repeat") ? section.optBoolean("repeat") : null);
	}

	public RateAppDialog getRateAppDialog() {
		return rateAppDialog;
	}
}

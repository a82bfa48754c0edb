package com.gi.remoteconfig.parser;

import com.gi.remoteconfig.app.RemoteJsonFetcher;
import com.gi.remoteconfig.manager.RemoteConfigManager;
import com.gi.remoteconfig.model.RemoteInfo;

import org.json.JSONObject;

/**
 * Fetches the remote config JSON and hands each section to its parser. When the fetch fails every
 * section is cleared, so no dialog of an earlier config is shown.
 */
public class ConfigParser {

	private static ConfigParser instance;

	public static ConfigParser getInstance() {
		if (instance == null) {
			instance = new ConfigParser();
		}
		return instance;
	}

	public void parse(String url) throws Exception {
		JSONObject config = null;
		try {
			config = (JSONObject) RemoteJsonFetcher.fetchJson(url, "UTF-8", url.startsWith("https"));
		} finally {
			DialogSplashParser.getInstance().parse(config);
			RateAppDialogParser.getInstance().parse(config);
			TapJoyParser.getInstance().parse(config);
			FlurryParser.getInstance().parse(config);
			RemoteConfigManager.getInstance().setRemoteInfo(
					config == null ? null : new RemoteInfo(config.optString("url_more_apps", null)));
		}
	}
}

package com.gi.remoteconfig.model;

/**
 * The splash dialog section of the remote config: a message that asks to update the app when the
 * installed version is below minimumVersion, optionally forced.
 */
public class DialogSplash {

	private boolean enabled;
	private boolean forced;
	private String message;
	private String url;
	private String minimumVersion;

	public DialogSplash(boolean enabled, boolean forced, String message, String url, String minimumVersion) {
		this.enabled = enabled;
		this.forced = forced;
		this.message = message;
		this.url = url;
		this.minimumVersion = minimumVersion;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isForced() {
		return forced;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}

	public String getMinimumVersion() {
		return minimumVersion;
	}
}

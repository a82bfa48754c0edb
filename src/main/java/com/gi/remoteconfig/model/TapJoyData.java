package com.gi.remoteconfig.model;

/**
 * The Tapjoy section of the remote config: whether to connect, and the app's Tapjoy keys.
 */
public class TapJoyData {

	private boolean enabled;
	private String appId;
	private String secretKey;

	public TapJoyData(boolean enabled, String appId, String secretKey) {
		this.enabled = enabled;
		this.appId = appId;
		this.secretKey = secretKey;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getAppId() {
		return appId;
	}

	public String getSecretKey() {
		return secretKey;
	}
}

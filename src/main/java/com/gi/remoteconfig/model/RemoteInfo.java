package com.gi.remoteconfig.model;

/**
 * General values of the remote config that the app reads after the splash.
 */
public class RemoteInfo {

	private String urlMoreApps;

	public RemoteInfo(String urlMoreApps) {
		this.urlMoreApps = urlMoreApps;
	}

	public String getUrlMoreApps() {
		return urlMoreApps;
	}
}

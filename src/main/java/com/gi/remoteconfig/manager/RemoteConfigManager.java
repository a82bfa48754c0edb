package com.gi.remoteconfig.manager;

import com.gi.remoteconfig.model.RemoteInfo;

/**
 * Keeps the general values of the last remote config that was read.
 */
public class RemoteConfigManager {

	private static RemoteConfigManager instance;

	private RemoteInfo remoteInfo;

	public static RemoteConfigManager getInstance() {
		if (instance == null) {
			instance = new RemoteConfigManager();
		}
		return instance;
	}

	public RemoteInfo getRemoteInfo() {
		return remoteInfo;
	}

	public void setRemoteInfo(RemoteInfo remoteInfo) {
		this.remoteInfo = remoteInfo;
	}
}

/*
 * Carries the rate-app values parsed from the remote config and keeps a launch count in its own
 * preferences file, apart from those values. launchNumber and repeat are boxed so that values
 * absent from the config stay null.
 */
package com.gi.remoteconfig.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate-app section of the remote config. The launch count it is compared with is kept on the
 * device.
 */
public class RateAppDialog {

	private static final String PREFERENCES = "rate_app_dialog";
	private static final String KEY_LAUNCH_COUNT = "launch_count";

	private boolean enabled;
	private String url;
	private Integer launchNumber;
	private Boolean repeat;

	public RateAppDialog(boolean enabled, String url, Integer launchNumber, Boolean repeat) {
		this.enabled = enabled;
		this.url = url;
		this.launchNumber = launchNumber;
		this.repeat = repeat;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getUrl() {
		return url;
	}

	public Integer getLaunchNumber() {
		return launchNumber;
	}

	public Boolean getRepeat() {
		return repeat;
	}

	public int getLaunchCount(Context context) {
		// Gives 0 before any count was saved.
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(KEY_LAUNCH_COUNT, 0);
	}

	public void saveLaunchCount(Context context, int count) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putInt(KEY_LAUNCH_COUNT, count);
		// commit blocks until the count is written to disk.
		editor.commit();
	}
}

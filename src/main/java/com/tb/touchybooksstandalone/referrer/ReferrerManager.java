/*
 * Holds one referrer string in a lazily created shared instance. load replaces it with the
 * referrer_info preference, or null when none was saved; save writes the in-memory value back, so
 * setReferrer or load must come first or save writes null.
 */
package com.tb.touchybooksstandalone.referrer;

import android.content.Context;

/**
 * Keeps the install referrer the store gave the app, on the device.
 */
public class ReferrerManager {

	private static final String PREFERENCES = "referrer_info";
	private static final String KEY_REFERRER = "referrer";

	private static ReferrerManager instance;

	private String referrer;

	public static ReferrerManager getInstance() {
		if (instance == null) {
			instance = new ReferrerManager();
		}
		return instance;
	}

	public void load(Context context) {
		referrer = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_REFERRER, null);
	}

	public void save(Context context) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_REFERRER, referrer).commit();
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}
}

package com.gi.adslibrary;

import android.app.Activity;

/**
 * Shows the loaded interstitial, if any, and queues the next one.
 */
public class AdsLauncher {

	public static void show(Activity activity) {
		AdsManager.showInterstitial(activity);
		AdsManager.loadInterstitial(activity);
	}
}

package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK (com.startapp), which can't be had here. It never has an ad:
 * loads fail, nothing is ever ready to show and banners stay empty.
 */
public class StartAppAd extends Ad {

	public StartAppAd(Context context) {
	}

	public static void init(Activity activity, String developerId, String appId) {
	}

	public void loadAd(AdEventListener listener) {
		listener.onFailedToReceiveAd(this);
	}

	public boolean isReady() {
		return false;
	}

	public boolean showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(this);
		return false;
	}
}

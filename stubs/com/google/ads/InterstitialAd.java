package com.google.ads;

import android.app.Activity;

/**
 * Stand-in for the legacy Google AdMob SDK (com.google.ads), which can't be had here. It never has
 * an ad: banners stay empty and interstitials fail to load with NO_FILL.
 */
public class InterstitialAd implements Ad {

	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}

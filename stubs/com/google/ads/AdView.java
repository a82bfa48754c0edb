package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the legacy Google AdMob SDK (com.google.ads), which can't be had here. It never has
 * an ad: banners stay empty and interstitials fail to load with NO_FILL.
 */
public class AdView extends View implements Ad {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void stopLoading() {
	}

	public void destroy() {
	}
}

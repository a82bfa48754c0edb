package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

/**
 * Stand-in for the legacy Google AdMob SDK (com.google.ads), which can't be had here. It never has
 * an ad: banners stay empty and interstitials fail to load with NO_FILL.
 */
public interface CustomEventBanner {

	void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
			String serverParameter, AdSize size, MediationAdRequest request, Object customEventExtras);

	void destroy();
}

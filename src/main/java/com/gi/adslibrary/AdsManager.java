/*
 * Builds one interstitial and one banner for the screens and keeps each in a static field. Every
 * method that touches a view or an ad wraps its work in runOnUiThread, so those fields are read
 * and written on the UI thread. initialize stores the test flag that newRequest reads; if it has
 * not been called, requests are built with testing off. The interstitial's load state is published
 * through AdsStatus.interstitialLoaded: the ad listener sets it, and showing an ad or starting a
 * new load clears it.
 */
package com.gi.adslibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gi.selnodor.standalone.AppResourceIds;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

/**
 * The screens' banner and interstitial over the ads network. The banner goes into the screen's
 * layoutAdsGroup. Callers may run on any thread; the views are touched on the UI thread.
 */
public class AdsManager {

	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private static boolean testing;
	private static InterstitialAd interstitial;
	private static AdView banner;

	public static void initialize(Activity activity, boolean testMode) {
		testing = testMode;
	}

	/**
	 * ContentElement also uses this, so its banner requests follow the same test flag.
	 */
	static AdRequest newRequest() {
		return new AdRequest().setTesting(testing);
	}

	public static void loadInterstitial(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cleared before the new ad is created, so the flag never reports an earlier ad as
				// ready while this one loads.
				AdsStatus.interstitialLoaded = false;
				interstitial = new InterstitialAd(activity, AD_UNIT_ID);
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onReceiveAd(Ad ad) {
						AdsStatus.interstitialLoaded = true;
					}

					@Override
					public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
						AdsStatus.interstitialLoaded = false;
					}
				});
				interstitial.loadAd(newRequest());
			}
		});
	}

	public static void showInterstitial(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// isReady stays false until an ad has been received, so calling this with nothing
				// loaded does nothing.
				if (interstitial != null && interstitial.isReady()) {
					AdsStatus.interstitialLoaded = false;
					interstitial.show();
				}
			}
		});
	}

	public static void showBanner(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewGroup group = (ViewGroup) activity.findViewById(AppResourceIds.ViewIds.layoutAdsGroup);
				// A screen without layoutAdsGroup gets no banner, and any earlier banner is left
				// as it is.
				if (group != null) {
					// Only one banner is kept: the earlier one is detached and destroyed before
					// its replacement, so repeated calls don't stack views.
					if (banner != null) {
						removeView(banner);
						banner.destroy();
					}
					banner = new AdView(activity, AdSize.BANNER, AD_UNIT_ID);
					group.addView(banner);
					banner.loadAd(newRequest());
				}
			}
		});
	}

	public static void removeBanner(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (banner != null) {
					removeView(banner);
					banner.destroy();
					// Set to null so that a second removeBanner, or the next showBanner, skips the
					// detach and destroy.
					banner = null;
				}
			}
		});
	}

	/**
	 * Detaches the view only when its parent is a ViewGroup; a view with no parent is left
	 * untouched.
	 */
	static void removeView(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}

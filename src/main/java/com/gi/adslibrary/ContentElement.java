/*
 * Keeps a single banner for a book's content. attachAds puts a fresh banner into the container the
 * caller passes, and stop halts its loading; running records which of the two happened last. Ad
 * requests come from AdsManager.newRequest, so the test flag passed to initialize applies here as
 * well.
 */
package com.gi.adslibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * The ads inside a book: a banner in the container the book gives, with view id 69, that keeps
 * loading ads while running.
 */
public class ContentElement {

	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private static final int AD_VIEW_ID = 69;

	private static ContentElement instance;

	/**
	 * True while the banner keeps loading ads.
	 */
	public static boolean running = false;

	private AdView adView;

	/**
	 * Created on the first call; later calls return the same object, so adView carries over from
	 * one book to the next.
	 */
	public static ContentElement getInstance() {
		if (instance == null) {
			instance = new ContentElement();
		}
		return instance;
	}

	public void initialize(Activity activity, boolean testMode) {
		AdsManager.initialize(activity, testMode);
	}

	public void attachAds(Activity activity, View container, boolean enabled) {
		// Nothing happens when ads are disabled or the container cannot hold children, and running
		// keeps its previous value.
		if (enabled && container instanceof ViewGroup) {
			if (adView != null) {
				AdsManager.removeView(adView);
				adView.destroy();
			}
			adView = new AdView(activity, AdSize.BANNER, AD_UNIT_ID);
			// The fixed id is what a caller can pass to removeAdView to find this banner again.
			adView.setId(AD_VIEW_ID);
			((ViewGroup) container).addView(adView);
			adView.loadAd(AdsManager.newRequest());
			running = true;
		}
	}

	public void stop() {
		if (adView != null) {
			adView.stopLoading();
		}
		running = false;
	}

	/**
	 * Only detaches the view; unlike attachAds, it neither destroys it nor clears adView.
	 */
	public static void removeAdView(final Activity activity, final int id) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View view = activity.findViewById(id);
				if (view != null) {
					AdsManager.removeView(view);
				}
			}
		});
	}

	public void showInterstitial(Activity activity, boolean enabled) {
		if (enabled) {
			AdsLauncher.show(activity);
		}
	}
}

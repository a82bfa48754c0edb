package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.content.Intent;

import com.gi.adslibrary.view.CrossPromotionActivity;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.Map;

/**
 * Mediation event for the in-house cross promotion: an interstitial that is ready as soon as the
 * server parameter names the promoted app's store link ("url"), shown by CrossPromotionActivity.
 */
public class CrossPromotionMediationEvent
	extends BasicMediationEvent
	implements CustomEventInterstitial
{
	/**
	 * The listener and link of the last interstitial received; CrossPromotionActivity reads them.
	 */
	public static CustomEventInterstitialListener customEventInterstitialListener;
	public static String url;

	private static final String URL = "url";
	private Activity activity;

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest, Object customEventExtra) {
		Map<String, String> map = checkParameters(serverParameter);
		String promotionUrl = map == null ? null : getParameterString(map, URL);
		if (promotionUrl != null) {
			this.activity = activity;
			customEventInterstitialListener = listener;
			url = promotionUrl;
			listener.onReceivedAd();
		} else {
			listener.onFailedToReceiveAd();
		}
	}

	@Override
	public void showInterstitial() {
		if (activity != null) {
			activity.startActivity(new Intent(activity, CrossPromotionActivity.class));
		}
	}

	@Override
	public void destroy() {
		activity = null;
	}

	@Override
	public boolean cleanAds() {
		return false;
	}

	@Override
	public String getPublisher() {
		return null;
	}
}

/*
 * Adapts the StartApp SDK to Google's custom-event mediation interfaces for banners and
 * interstitials. Both request methods turn the server parameter into a map with checkParameters
 * and read the developer and app ids from it. If the map or either id is missing they report
 * failure to the mediation listener; otherwise they initialise StartAppAd. The interstitial path
 * keeps the StartAppAd and its listener in fields, so showInterstitial only works after
 * requestInterstitialAd has run. StartAppInterstitialListener turns StartApp load and display
 * callbacks into the mediation listener's received, failed, present and dismiss calls.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.gi.adslibrary.constants.Constants2;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import java.util.Map;

public class StartAppMediationEventPremium
	extends BasicMediationEvent
	implements CustomEventBanner, CustomEventInterstitial
{

	/**
	 * Created by each interstitial request and read by showInterstitial; it stays null until a
	 * request gets a non-null parameter map.
	 */
	private StartAppAd startAppAd;
	/**
	 * Kept so that showInterstitial can wrap the same listener again for display events.
	 */
	private CustomEventInterstitialListener interstitialListener;

	/**
	 * Keys looked up in the parameter map; both must give non-null values, or the request is
	 * reported as failed.
	 */
	private static final String DEVELOPER_ID = "developerid";
	private static final String APP_ID = "appid";
	private Banner startAppBanner;
	public static final String CONFIG_TAG = "StartApp";


	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
								final Activity activity, String label,
								String serverParameter, AdSize size,
								MediationAdRequest request,
								Object customEventExtras)
	{
		Log.d(Constants2.LOG_TAG, "STARTAPP -> Se pide banner");
		// A null map is treated as a failed request, and nothing is initialised.
		Map<String, String> map = checkParameters( serverParameter);
		if( map != null)
		{
			String developerId = getParameterString(map, DEVELOPER_ID);
			String appId = getParameterString(map, APP_ID);

			if( developerId != null && appId != null){

				// The SDK is initialised with the ids on every banner request, before the Banner
				// is built.
				StartAppAd.init(activity, developerId, appId);

				// SDK failure maps to onFailedToReceiveAd, and clicks are not forwarded to the
				// mediation listener.
				Banner banner = new Banner(activity, new BannerListener() {
					@Override
					public void onReceiveAd(View view) {
						listener.onReceivedAd(view);
					}

					@Override
					public void onFailedToReceiveAd(View view) {
						listener.onFailedToReceiveAd();
					}

					@Override
					public void onClick(View view) {
					}
				});
				LinearLayout.LayoutParams params;
				// The layout takes the requested AdSize in pixels for this activity, centred
				// horizontally; a 320 by 50 dp size on a density-2 screen gives 640 by 100 pixels.
				params = new LinearLayout.LayoutParams(size.getWidthInPixels(activity),size.getHeightInPixels(activity));
				params.gravity = Gravity.CENTER_HORIZONTAL;

				banner.setLayoutParams(params);

				// The view goes to the listener from the banner listener's onReceiveAd.
			} else {
				listener.onFailedToReceiveAd();
			}
		}else {
			listener.onFailedToReceiveAd();
		}

	}

	@Override
	public void requestInterstitialAd(final CustomEventInterstitialListener listener, final Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest, Object customEventExtra) {
		Log.d(Constants2.LOG_TAG, "START_APP -> Se pide interstitial");
		Map<String, String> map = checkParameters( serverParameter);
		if( map != null)
		{
			// The new StartAppAd is created before the id check, so even a request that then fails
			// replaces the earlier ad object.
			startAppAd = new StartAppAd(activity);
			interstitialListener = listener;

			String developerId = getParameterString(map, DEVELOPER_ID);
			String appId = getParameterString(map, APP_ID);
			if( developerId != null && appId != null){
				StartAppAd.init(activity, developerId, appId);

				// The load result comes back through the wrapper's onReceiveAd or
				// onFailedToReceiveAd.
				startAppAd.loadAd(new StartAppInterstitialListener(listener));
			} else {
				listener.onFailedToReceiveAd();
			}
		}else {
			listener.onFailedToReceiveAd();
		}
	}

	@Override
	public void showInterstitial() {
		// Does nothing if no interstitial was requested or the ad is not ready yet; no failure is
		// reported in that case.
		if( startAppAd != null && startAppAd.isReady()){
			// A new wrapper around the stored listener receives display events and turns them into
			// onPresentScreen and onDismissScreen.
			startAppAd.showAd(new StartAppInterstitialListener(interstitialListener));

		}
	}

	@Override
	public void destroy() {
	}

	@Override
	public boolean cleanAds() {
		return false;
	}

	@Override
	public String getPublisher() {
		return null;
	}


	/**
	 * Bridges StartApp callbacks to a single mediation interstitial listener; the same class
	 * serves both loading and display, and clicks and not-displayed events are dropped.
	 */
	public class StartAppInterstitialListener implements AdDisplayListener, AdEventListener {
		private CustomEventInterstitialListener listener;

		public StartAppInterstitialListener(CustomEventInterstitialListener listener) {
			this.listener = listener;
		}

		@Override
		public void adHidden(Ad ad) {
			listener.onDismissScreen();
		}

		@Override
		public void adDisplayed(Ad ad) {
			listener.onPresentScreen();
		}

		@Override
		public void adClicked(Ad ad) {

		}

		@Override
		public void adNotDisplayed(Ad ad) {

		}

		@Override
		public void onReceiveAd(Ad ad) {
			// A null ad in the success callback is reported as a failure.
			if( ad !=null){
				Log.d(Constants2.LOG_TAG, "STARTAPP -> Listener Interstital - Se llama a onReceiveAd Success");
				listener.onReceivedAd();
			} else {
				Log.d(Constants2.LOG_TAG, "STARTAPP -> Listener Interstital - Se llama a onReceiveAd Failure");
				listener.onFailedToReceiveAd();
			}
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			Log.d(Constants2.LOG_TAG, "STARTAPP -> Listener Banner - Se llama a onReceiveAd Failure");
			listener.onFailedToReceiveAd();
		}
	}
}

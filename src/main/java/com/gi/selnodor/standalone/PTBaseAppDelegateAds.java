/*
 * Adds an ad layer to the book activity. After the opening animation, a startup task fetches the
 * remote JSON config in the background and, when ads are enabled and the fetch returns data,
 * initializes ContentElement. Back on the UI thread it inflates an ad container onto ebookWindow
 * and attaches ads to it. The class also removes ads after a purchase, shows an occasional
 * interstitial, stops ContentElement on destroy, and handles the options-menu result.
 */
package com.gi.selnodor.standalone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gi.adslibrary.AdsLauncher;
import com.gi.adslibrary.ContentElement;
import com.gi.remoteconfig.app.RemoteJsonFetcher;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.tb.touchybooksstandalone.PTBaseAppDelegate;
import com.tb.touchybooksstandalone.menu.StandaloneOptionsMenu;

import java.util.Random;

import org.json.JSONObject;

public abstract class PTBaseAppDelegateAds extends PTBaseAppDelegate {
	
	@Override
	protected void runOwnProcessAfterAnimation() {
		ConfigLoadTask configLoadTask = new ConfigLoadTask();
		configLoadTask.execute();
	}
	
	public class ConfigLoadTask extends StartupTask {
		@Override
		protected Void doStartupInBackground(Void... params) {
			super.doStartupInBackground(params);
			if (isAdsEnabled()) {
				try {
					// A null result is only logged, and initialization is skipped. Any exception
					// is printed and swallowed, so startup still finishes.
					final JSONObject objectDataConfig = (JSONObject) RemoteJsonFetcher.fetchJson(getUrlConfig(), "UTf-8", false);
					if (objectDataConfig != null) {
						ContentElement.getInstance().initialize(PTBaseAppDelegateAds.this, false);
					} else Log.e("BaseTouchyBooksStandAlone", "objectDataConfig = " + objectDataConfig);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		
		@Override
		protected void onStartupFinished(Void result) {
			super.onStartupFinished(result);
			if (isAdsEnabled()) {
				LayoutInflater inflater = (LayoutInflater)PTBaseAppDelegateAds.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				if (inflater != null) {
					// The container is inflated without a parent, given the gravity from
					// getAdsGravity, and added to ebookWindow before attachAds receives it.
					final View adsContainer = inflater.inflate(AppResourceIds.LayoutIds.ads_container, null);
					if (adsContainer != null) {
						adsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, getAdsGravity()));
						ebookWindow.addView(adsContainer);
						ContentElement.getInstance().attachAds(PTBaseAppDelegateAds.this, adsContainer, isAdsEnabled());
						// After attaching, a running ContentElement is stopped.
						if (ContentElement.running) ContentElement.getInstance().stop();
					}
				}
			}
		}
	}
	
	public void removeAds() {
		// The ad view is removed by LAYOUT_ID_ADS_IN_BOOK. Then, on the UI thread, the view with
		// id 68 is hidden and the more-books view is set up in its place, but only if that view
		// exists.
		ContentElement.removeAdView(this, LAYOUT_ID_ADS_IN_BOOK);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View ads = findViewById(68);
				if (ads != null) {
					ads.setVisibility(View.GONE);
					initMoreTouchyBooks(ebookWindow);
				}
			}
		});
	}
	
	protected void showMotherfuckingAds() {
		// nextInt(3) returns 0, 1 or 2, and only 2 passes the check, so ads show on about one call
		// in three when they are enabled.
		int shownAds = new Random().nextInt(3);
		if (isAdsEnabled() && shownAds >= 2) {
			// Both branches show the ad; a running ContentElement is stopped first.
			if (ContentElement.running) {
				ContentElement.getInstance().stop();
				AdsLauncher.show(this);
			} else AdsLauncher.show(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		// ContentElement is stopped before super.onDestroy tears down the activity.
		if (ContentElement.running) ContentElement.getInstance().stop();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,final Intent data) {
		// The options screen's result (99) is handled here alone, so its exit or jump runs once.
		if (requestCode != 99) super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request 99: RESULT_EXIT exits the app, OK jumps to the "goToSceneIndex" scene, and
			// cancel may show an interstitial. A missing index reads as -1 and is ignored.
			case 99:
				switch (resultCode) {
					case StandaloneOptionsMenu.RESULT_EXIT:
						// As on the exit dialog's Yes: onPause and stopActions leave the ending book alone.
						isOnExit = true;
						exitRoutine();
						break;
					case Activity.RESULT_OK:
						// A missing extra gives -1, so no scene change happens.
						final int goToSceneIndex = data.getIntExtra("goToSceneIndex", -1);
						if (goToSceneIndex >= 0) TBMFacade.sharedTBMFacade().goToSceneAtIndex(goToSceneIndex);
						break;
					case Activity.RESULT_CANCELED:
						ContentElement.getInstance().showInterstitial(this, isAdsInterstitialEnabledOnBackMenu());
						break;
	
					default:
						break;
				}
				break;
		}
	}
	
}

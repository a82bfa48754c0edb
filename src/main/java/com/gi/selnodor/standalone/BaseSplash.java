/*
 * Splash activity that loads remote configuration from a URL built from the package name and
 * version, then chooses the next screen. When the restore-transaction sync check passes it opens
 * the main activity, otherwise the restore activity. The splash keeps a static reference to itself
 * so a later activity can finish it once the app is running.
 */
package com.gi.selnodor.standalone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gi.selnodor.standalone.billing.PtBaseRestoreTransactions;
import com.gi.remoteconfig.app.LoadRemoteInfoFragmentActivity;

public abstract class BaseSplash extends LoadRemoteInfoFragmentActivity {
	
	public static final String TAG = BaseSplash.class.getSimpleName();
	protected static final String URL_S3_CONFIG_FOLDER = "https://config.storage.example/TB/config_collection/";
	
	protected abstract Class<?> getMainActivity();
	protected abstract String getVersion();
	protected abstract Class<?> getRestoreActivity();
	protected abstract Integer getContentLayoutId();
	/**
	 * Set in onCreate; SelnoDorStandaloneInAppBilling.runOwnProcessAfterAnimation finishes this
	 * activity and resets the field to null.
	 */
	public static Activity splash = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		splash = this;
		// A null layout id falls back to the shared splash layout.
		if(getContentLayoutId() != null){
			setContentView(getContentLayoutId());
		} else {
			setContentView(AppResourceIds.LayoutIds.splash);
		}
	}
	
	@Override
	protected String getUrlRemoteConfig() {
		// For package "a.b.c" and version "2", this yields URL_S3_CONFIG_FOLDER +
		// "config_a.b.c_2.json".
		String configUrl = URL_S3_CONFIG_FOLDER + "config_" + getPackageName() +"_" + getVersion() + ".json";
		return configUrl;
	}

	@Override
	protected void launchApplication() {
		Intent i = null;
		// A completed sync goes straight to the main screen with no animation, reusing an existing
		// instance if there is one; otherwise the restore screen runs first.
		if (isAndroidMarketRestoring()) {
			i = new Intent(this, getMainActivity());
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		} else {
			i = new Intent(this, getRestoreActivity());
		}
		startActivity(i);
	}
	
	@Override
	protected Integer customDoInBackground() {
		return null;
	}

	@Override
	protected boolean readyToLaunch(Integer res) {
		return true;
	}
	
	@Override
	protected boolean enableDialogSplash() {
		return true;
	}
	
	@Override
	protected boolean enableRateAppDialog() {
		return true;
	}
	
	private boolean isAndroidMarketRestoring() {
		return PtBaseRestoreTransactions.isSync(context);
	}
	
}

/*
 * Ad-supported standalone activity where ads stay on until a purchase of getInAppItemId is
 * verified. The options-menu button opens the billing-agree activity with request 999, and a
 * RESULT_OK reply removes the ads. After the opening animation it may show an interstitial,
 * registers push notifications in the background, and finishes any splash or restore activity
 * still open. Each resume registers the billing controller with the market observer registry.
 */
package com.gi.selnodor.standalone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.gi.selnodor.standalone.billing.PtBaseRestoreTransactions;
import com.gi.selnodor.standalone.billing.PtStandaloneBillingAgreeActivity;
import com.tb.touchybooksstandalone.push.PushConfig;

public abstract class SelnoDorStandaloneInAppBilling extends PTStandaloneAppDelegateAds {
	
	public static final String EXTRA_KEY_IN_APP_ID      = "extra_key_in_app_id";
	public static final String EXTRA_KEY_IN_APP_NAME    = "extra_key_in_app_name";
	
	public static final String IN_APP_ITEM_ID_TEST      = "android.test.purchased";
	/**
	 * Set in onCreate; isAdsEnabled, the push task and the billing action all read it, so they
	 * rely on onCreate having run.
	 */
	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.gi.androidmarket.billing.market.ObserverRegistry.register(com.gi.selnodor.standalone.billing.PtStandaloneBillingController.getInstance());
	}
	
	@Override
	protected final boolean isAdsEnabled() {
		// Ads are on while the purchase is unverified. isRemoveAdsMenuEnabled returns the same
		// value, so the remove-ads entry goes away once the item is bought.
		return !PtStandaloneBillingAgreeActivity.verifyPurchase(context, getInAppItemId());
	}
	
	@Override
	protected final void moreApps() {
		// url_more_apps is overwritten only when the manager, its remote info and that URL are all
		// non-null; otherwise it keeps its current value.
		if (  com.gi.remoteconfig.manager.RemoteConfigManager.getInstance() != null
		   && com.gi.remoteconfig.manager.RemoteConfigManager.getInstance().getRemoteInfo() != null
		   && com.gi.remoteconfig.manager.RemoteConfigManager.getInstance().getRemoteInfo().getUrlMoreApps() != null) url_more_apps = com.gi.remoteconfig.manager.RemoteConfigManager.getInstance().getRemoteInfo().getUrlMoreApps();
	}
	
	@Override
	protected final String getVersion() {
		return null;
	}
	
	protected abstract String getInAppItemId();
	
	@Override
	protected final boolean isRemoveAdsMenuEnabled() {
		return isAdsEnabled();
	}

	@Override
	protected int getSplashResourceId() {
		return AppResourceIds.DrawableIds.splash;
	}
	
	@Override
	protected void runOwnProcessAfterAnimation() {
		// This overrides the parent version without calling super, so the ad-config startup task
		// in PTBaseAppDelegateAds is not started from here.
		showMotherfuckingAds();
		PushRegistrationTask pushRegistrationTask = new PushRegistrationTask();
		pushRegistrationTask.execute();
		// Finishing and clearing the static references drops the splash and restore screens and
		// stops the statics from holding those activities.
		if (BaseSplash.splash != null) {
			BaseSplash.splash.finish();
			BaseSplash. splash = null;
		}
		if (PtBaseRestoreTransactions.restore != null) {
			PtBaseRestoreTransactions.restore.finish();
			PtBaseRestoreTransactions.restore = null;
		}
	}
	
	public class PushRegistrationTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected Void doInBackground(Void... params) {
			return registerPush(params);
		}
		
		protected Void registerPush(Void... params) {
			// Registration runs on the AsyncTask's background thread and only when push is
			// enabled.
			if (isPushEnabled()) {
				com.tb.touchybooksstandalone.push2.PushNotifier.sharedInstance().showNotification(
	    													context, getPushID(), isPushEnabled(),
	    													"push-sender@mail.example",
	    													"YOUR_GCM_PROJECT_NUMBER",
	    													PushConfig.notificationType,
							    							PushConfig.startType,
	        												getPushNotificationIcon(),
							    							getPushActivityClassName(),
							    							"com.gi.pushlibrary.c2dm.C2DMReceiver");
			}
			
			return null;
		}
	}
	
	@Override
	protected com.gi.touchyBooks.menu.OptionsMenuButton instanceOfTouchyBooksMenu(boolean isAppInTablet) {
		com.gi.touchyBooks.menu.OptionsMenuButton touchyBooksMenu = new com.gi.touchyBooks.menu.OptionsMenuButton(
				this, getOptionsMenuClass(), getPublicationIdForOptionsMenu(), getExternalStoragePathForOptionsMenu(), isAppInTablet, false, new BillingAgreeAction());
		return touchyBooksMenu;
	}
	
	public class BillingAgreeAction extends com.gi.androidutilities.gui.OneShotClickListener {
		@Override
		public void doSomethingDude() {
			// Request code 999 must match the case in onActivityResult for a successful purchase
			// to remove the ads.
			Intent i = new Intent(context, getBillingAgreeActivityClass());
			i.putExtra(EXTRA_KEY_IN_APP_ID, getInAppItemId());
			i.putExtra(EXTRA_KEY_IN_APP_NAME, getPackageName());
			SelnoDorStandaloneInAppBilling.this.startActivityForResult(i, 999);
		}
	}
	
	protected abstract Class<?> getBillingAgreeActivityClass();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// super handles request 99 through PTBaseAppDelegateAds, and this method then adds the 999
		// purchase result.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 999:
				switch (resultCode) {
					case Activity.RESULT_OK:
						removeAds();
						break;
	
					default:
						break;
				}
				break;
		}
	}
	
}

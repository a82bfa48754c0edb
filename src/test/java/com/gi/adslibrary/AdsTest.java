/*
 * Robolectric tests that drive the ads library's static calls the way an app's screens would, and
 * check that the UI stays usable. The first test replays calls with no ad available: a splash on a
 * worker thread, then a home screen and a book screen on the main thread. It asserts on banner
 * views and the interstitial flag, and checks that no activity is started or finished. The second
 * test gives a cross-promotion mediation event a bad configuration and then a good one, shows its
 * interstitial and clicks through the promotion screen, checking the listener events in order.
 */
package com.gi.adslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gi.adslibrary.mediation.CrossPromotionMediationEvent;
import com.gi.adslibrary.view.CrossPromotionActivity;
import com.gi.selnodor.standalone.AppResourceIds;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * Paused looper mode keeps posted main-thread tasks queued until idle() drains them, so an
 * assertion on the views only sees changes after an explicit drain.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdsTest {

	/**
	 * Runs every task queued on the main looper so far; each assertion on the banner group in the
	 * test comes after one of these drains.
	 */
	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adsCallsWithNoAdLeaveTheScreenWorking() throws Exception {
		// A bare activity whose content is replaced below by a frame holding a linear layout with
		// the banner group id.
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout bannerGroup = new LinearLayout(activity);
		bannerGroup.setId(AppResourceIds.ViewIds.layoutAdsGroup);
		FrameLayout book = new FrameLayout(activity);
		book.addView(bannerGroup);
		activity.setContentView(book);

		// The splash's calls, from a worker thread.
		Thread splash = new Thread() {
			public void run() {
				AdsManager.initialize(activity, false);
				AdsManager.loadInterstitial(activity);
				AdsManager.removeBanner(activity);
			}
		};
		// join waits for the worker to end, so anything it posted to the main looper is queued
		// before idle() runs it.
		splash.start();
		splash.join();
		idle();
		// The home screen's calls.
		assertFalse(AdsStatus.interstitialLoaded);
		AdsManager.showInterstitial(activity);
		AdsManager.showBanner(activity);
		idle();
		// Even with no ad, showBanner adds exactly one child to the banner group, and removeBanner
		// takes it away again; both changes are seen only after a drain.
		assertEquals(1, bannerGroup.getChildCount());
		AdsManager.removeBanner(activity);
		idle();
		assertEquals(0, bannerGroup.getChildCount());
		// The book's calls.
		ContentElement.getInstance().attachAds(activity, book, true);
		// attachAds adds a view with id 69 to the activity; removeAdView below removes it by that
		// same id.
		assertNotNull(activity.findViewById(69));
		// stop is called only when running is set, and running must be false afterwards.
		if (ContentElement.running) ContentElement.getInstance().stop();
		assertFalse(ContentElement.running);
		AdsLauncher.show(activity);
		ContentElement.getInstance().showInterstitial(activity, true);
		ContentElement.removeAdView(activity, 69);
		idle();
		assertNull(activity.findViewById(69));
		assertFalse(AdsStatus.interstitialLoaded);
		// No started activity and a host that is not finishing show that the no-ad path neither
		// opens a new screen nor closes the host.
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void crossPromotionShowsItsPromotionAndItsButtonsWork() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		final StringBuilder events = new StringBuilder();
		CustomEventInterstitialListener listener = new CustomEventInterstitialListener() {
			public void onReceivedAd() { events.append("received "); }
			public void onFailedToReceiveAd() { events.append("failed "); }
			public void onPresentScreen() { events.append("present "); }
			public void onDismissScreen() { events.append("dismiss "); }
		};
		CrossPromotionMediationEvent event = new CrossPromotionMediationEvent();
		// The first request carries text that is not JSON and reports a failure; the second
		// carries a url and reports a received ad, so the event string starts with failed, then
		// received.
		event.requestInterstitialAd(listener, host, "promo", "not json", null, null);
		event.requestInterstitialAd(listener, host, "promo", "{\"url\":\"market://details?id=promoted.app\"}", null, null);
		event.showInterstitial();
		// showInterstitial starts CrossPromotionActivity from the host, and the recorded intent is
		// reused below to build that activity with the same extras.
		Intent shown = Shadows.shadowOf(host).getNextStartedActivity();
		assertEquals(CrossPromotionActivity.class.getName(), shown.getComponent().getClassName());

		ActivityController<CrossPromotionActivity> controller = Robolectric.buildActivity(CrossPromotionActivity.class, shown).setup();
		CrossPromotionActivity promotion = controller.get();
		assertNotNull(((ImageView) promotion.findViewById(AppResourceIds.ViewIds.imageViewPromo)).getDrawable());
		((Button) promotion.findViewById(AppResourceIds.ViewIds.installButton)).performClick();
		// The install button starts a VIEW intent whose data is the url from the second request's
		// JSON.
		Intent install = Shadows.shadowOf(promotion).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("market://details?id=promoted.app", install.getDataString());
		((Button) promotion.findViewById(AppResourceIds.ViewIds.closeButton)).performClick();
		assertTrue(promotion.isFinishing());
		// By the time the closed promotion is destroyed, the listener has recorded each call in
		// order, ending with present and then dismiss.
		controller.destroy();
		assertEquals("failed received present dismiss ", events.toString());
	}
}

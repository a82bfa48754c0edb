/*
 * Starts the restore screen RestoreTransactions as the app does on first start and checks where it
 * goes. start builds a screen with setup, keeps its controller and drains the main looper so the
 * store's reply arrives; destroyScreens destroys each kept screen not already destroyed. With
 * nothing owned the screen saves the sync mark and opens Home; when the billing service cannot be
 * bound it shows a cannot-connect dialog whose OK opens Home without the mark.
 */
package com.gi.selnodor.standalone.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.gi.androidmarket.billing.market.BillingConstants;
import com.selnodor.multi.pocoyopuertas.Home;
import com.selnodor.multi.pocoyopuertas.RestoreTransactions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's restore screen at the first start, against the unpaid store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingRestoreTest {

	/**
	 * Every screen started in a test, so destroyScreens can tear down any still alive.
	 */
	private final java.util.List<ActivityController<RestoreTransactions>> screens = new java.util.ArrayList<ActivityController<RestoreTransactions>>();

	/** Starts a restore screen and lets the store answer. */
	private ActivityController<RestoreTransactions> start() {
		ActivityController<RestoreTransactions> screen = Robolectric.buildActivity(RestoreTransactions.class).setup();
		screens.add(screen);
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** Robolectric does not destroy a finished activity; the app's host does. */
	@After
	public void destroyScreens() {
		for (ActivityController<RestoreTransactions> screen : screens) {
			// The check skips screens a test already destroyed, such as first in
			// finishedRestoreScreenHearsNoLaterAnswers.
			if (!screen.get().isDestroyed()) screen.destroy();
		}
	}

	@Test
	public void firstStartWithNothingOwnedSavesSyncAndGoesOn() {
		// A fresh environment has no sync mark.
		assertFalse(PtBaseRestoreTransactions.isSync(RuntimeEnvironment.getApplication()));
		RestoreTransactions restore = start().get();
		assertTrue(PtBaseRestoreTransactions.isSync(restore));
		Intent next = shadowOf(restore).getNextStartedActivity();
		assertEquals(Home.class.getName(), next.getComponent().getClassName());
		assertTrue(restore.isFinishing());
		// Nothing is bought, and no service connection stays bound once the screen is done.
		assertFalse(PtStandaloneBillingAgreeActivity.verifyPurchase(restore, "remove_ads"));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void finishedRestoreScreenHearsNoLaterAnswers() {
		ActivityController<RestoreTransactions> first = start();
		assertTrue(shadowOf(first.get()).getNextStartedActivity() != null);
		// The first screen is gone before the second starts.
		first.destroy();

		ActivityController<RestoreTransactions> second = start();
		// only the second screen goes on; the first one's observer left with it
		assertTrue(shadowOf(second.get()).getNextStartedActivity() != null);
		// Null on a second read: the second screen started just one activity although two screens
		// have asked the store.
		assertNull(shadowOf(second.get()).getNextStartedActivity());
	}

	@Test
	public void unreachableStoreShowsCannotConnectAndOkGoesOnUnsynced() {
		// Makes binding to the billing service action fail, so the store cannot be reached.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(BillingConstants.MARKET_BILLING_SERVICE_ACTION);
		RestoreTransactions restore = start().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(restore.getString(com.gi.androidmarket.MarketResources.StringResources.cannot_connect_message),
			shadowOf(dialog).getMessage().toString());
		// OK and a drained looper run the handler that opens Home.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Home.class.getName(), shadowOf(restore).getNextStartedActivity().getComponent().getClassName());
		assertTrue(restore.isFinishing());
		// No sync mark is saved when the store could not be reached.
		assertFalse(PtBaseRestoreTransactions.isSync(restore));
	}
}

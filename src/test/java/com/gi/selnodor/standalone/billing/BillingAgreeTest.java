/*
 * Drives the purchase dialog PtStandaloneBillingAgreeActivity for the remove_ads item through its
 * agree, restore and close buttons. The store's answer follows the static
 * MarketBillingService.paid flag: unpaid by default, set to paid in one test and reset after each.
 * open builds the activity with the item's id and name extras and drains the main looper, and
 * click does the same after each press, so replies are handled before the assertions. closeDialog
 * destroys the opened activity if it is still alive.
 */
package com.gi.selnodor.standalone.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.MarketBillingService;
import com.gi.androidmarket.billing.market.ObserverRegistry;
import com.gi.selnodor.standalone.AppResourceIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The "remove ads" purchase dialog against the store stand-ins: unpaid unless a test says paid.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAgreeTest {

	/**
	 * Kept so closeDialog can destroy whichever activity the test opened.
	 */
	private ActivityController<PtStandaloneBillingAgreeActivity> dialog;

	private PtStandaloneBillingAgreeActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PtStandaloneBillingAgreeActivity.class);
		// The same key carries the item id back in the result intent on a paid purchase.
		intent.putExtra("extra_key_in_app_id", "remove_ads");
		intent.putExtra("extra_key_in_app_name", "book");
		dialog = Robolectric.buildActivity(PtStandaloneBillingAgreeActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog.get();
	}

	private void click(int id) {
		dialog.get().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void closeDialog() {
		// Static, so it must be reset or the next test would meet a paid store.
		MarketBillingService.paid = false;
		// isDestroyed skips an activity already destroyed.
		if (dialog != null && !dialog.get().isDestroyed()) dialog.destroy();
	}

	@Test
	public void agreeAsksTheStoreWhichAnswersUnpaid() {
		PtStandaloneBillingAgreeActivity agree = open();
		click(AppResourceIds.ViewIds.btAgree);

		// An unpaid answer shows the cancel toast, finishes the dialog with RESULT_CANCELED, and
		// nothing counts as bought.
		assertEquals(agree.getString(AppResourceIds.StringIds.inapp_cancel), ShadowToast.getTextOfLatestToast());
		assertTrue(agree.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(agree).getResultCode());
		assertFalse(PtStandaloneBillingAgreeActivity.verifyPurchase(agree, "remove_ads"));
	}

	@Test
	public void restoreMarksForSyncAndCloseFinishes() {
		Context context = RuntimeEnvironment.getApplication();
		// Sets the sync mark first so the test can see restore clear it.
		PtBaseRestoreTransactions.saveSync(context);
		PtStandaloneBillingAgreeActivity agree = open();
		click(AppResourceIds.ViewIds.btRestore);
		assertFalse(PtBaseRestoreTransactions.isSync(context));
		assertEquals(agree.getString(AppResourceIds.StringIds.restore_market_success), ShadowToast.getTextOfLatestToast());
		// Restore keeps the dialog open; only close finishes it.
		assertFalse(agree.isFinishing());

		click(AppResourceIds.ViewIds.btClose);
		assertTrue(agree.isFinishing());
	}

	@Test
	public void verifyPurchaseHoldsOnlyOnceBoughtFromAPaidStore() {
		Context context = RuntimeEnvironment.getApplication();
		// Nothing is bought in a fresh environment.
		assertFalse(PtStandaloneBillingAgreeActivity.verifyPurchase(context, "remove_ads"));

		MarketBillingService.paid = true;
		PtStandaloneBillingAgreeActivity agree = open();
		click(AppResourceIds.ViewIds.btAgree);

		// A paid answer finishes with RESULT_OK and the item id, records it in ObserverRegistry
		// and sets the sync mark; verifyPurchase then holds for the application context too.
		assertTrue(agree.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(agree).getResultCode());
		assertEquals("remove_ads", shadowOf(agree).getResultIntent().getStringExtra("extra_key_in_app_id"));
		assertEquals("remove_ads", ObserverRegistry.getPurchasedItemId());
		assertTrue(PtBaseRestoreTransactions.isSync(context));
		assertTrue(PtStandaloneBillingAgreeActivity.verifyPurchase(context, "remove_ads"));
	}
}

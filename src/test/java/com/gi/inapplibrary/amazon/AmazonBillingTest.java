/*
 * Starts AmazonBilling as an activity and checks that it reports its SDK as ready and receives no
 * receipt. Billing answers every abstract hook with an empty or fixed value and records only
 * whether onSdkReady was called and how often onReceiptReceived was. After setup the main looper
 * is drained so callbacks posted there run before the assertions.
 */
package com.gi.inapplibrary.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.inapp.purchasing.z;
import com.gi.inapplibrary.listener.PurchaseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Amazon's billing against its SDK stand-in, an account that has bought nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonBillingTest {

	/**
	 * Public static so Robolectric can create it from its class.
	 */
	public static class Billing extends AmazonBilling {
		boolean ready;
		int receipts;

		/**
		 * Both callbacks only record into fields, so the test reads the outcome without any UI.
		 */
		@Override public void onSdkReady() { ready = true; }
		@Override public void onReceiptReceived(z receipt) { receipts++; }
		@Override protected boolean shouldRestoreConsumables() { return false; }
		@Override protected HashMap<String, Integer> getConsumableQuantities() { return null; }
		@Override public boolean showCustomDialog(int id) { return false; }
		@Override public void setBillingListener(PurchaseListener listener) { }
		@Override public void setOfferListener(PurchaseListener listener) { }
		@Override public String getAmazonUserId() { return null; }
		/**
		 * Hands back extraParameters, which is inherited from AmazonBilling since Billing declares
		 * no such field.
		 */
		@Override public Map<String, String> getPurchaseParameters() { return extraParameters; }
		@Override public void setRestoring(boolean restoring) { }
		@Override public void showProgress() { }
		@Override public void refreshState() { }
		@Override public void setUserId(String userId) { }
		@Override public void onSdkError() { }
		@Override public Object resolveEntitlement(z receipt) { return null; }
		@Override public Object resolvePurchase(z receipt) { return null; }
		@Override public void onPurchaseSucceeded(z receipt) { }
		@Override public void onPurchaseFailed(z receipt) { }
		@Override public void clearPendingPurchases() { }
	}

	@Test
	public void registersWithTheSdkAndGetsNoPurchase() {
		Billing billing = Robolectric.buildActivity(Billing.class).setup().get();
		// Runs everything posted to the main thread during setup, so callbacks delivered that way
		// are counted before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(billing.ready);
		assertEquals(0, billing.receipts);
	}
}

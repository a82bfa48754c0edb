/*
 * Stand-in for the Amazon in-app purchasing SDK's purchasing manager (under the shrunk name x that
 * the code uses); the SDK talks to Amazon's store app and no registry has it. It answers as an
 * account that has bought nothing: the SDK is available, and the purchase updates hold no receipt.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public final class x {

	private static BasePurchasingObserver observer;

	/** Registers the observer, which then hears that the SDK is available. */
	public static void a(final BasePurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				purchasingObserver.onSdkAvailable(false);
			}
		});
	}

	public static void initiatePurchaseUpdatesRequest() {
		final BasePurchasingObserver current = observer;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				current.onPurchaseUpdatesResponse(new HashSet<z>());
			}
		});
	}
}

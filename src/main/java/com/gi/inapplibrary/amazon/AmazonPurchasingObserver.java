package com.gi.inapplibrary.amazon;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.x;
import com.amazon.inapp.purchasing.z;

import java.util.Set;

/**
 * Passes the Amazon SDK's answers on to the billing screen: the SDK is ready, then one receipt for
 * each earlier purchase of the user.
 */
public class AmazonPurchasingObserver extends BasePurchasingObserver {

	private final AmazonBillingCallbacks callbacks;

	public AmazonPurchasingObserver(AmazonBillingCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void onSdkAvailable(boolean isSandboxMode) {
		callbacks.onSdkReady();
		x.initiatePurchaseUpdatesRequest();
	}

	@Override
	public void onPurchaseUpdatesResponse(Set<z> receipts) {
		for (z receipt : receipts) {
			callbacks.onReceiptReceived(receipt);
		}
	}
}

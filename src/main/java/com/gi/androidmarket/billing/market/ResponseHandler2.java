package com.gi.androidmarket.billing.market;

import android.app.Activity;
import android.os.Handler;

import com.gi.androidmarket.billing.PurchaseItem;

/**
 * Receives the store's answers for one screen. Registered in ObserverRegistry, it gets every answer
 * on the handler given here, so the callbacks run on that handler's thread.
 */
public abstract class ResponseHandler2 {

	private final Handler mHandler;

	/**
	 * The activity is the screen these answers belong to; they reach it through its handler.
	 */
	public ResponseHandler2(Activity activity, Handler handler) {
		mHandler = handler;
	}

	void post(Runnable answer) {
		mHandler.post(answer);
	}

	public abstract void onBillingSupported(boolean supported, String itemType);

	public abstract void onPurchaseStateChange(BillingConstants.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime,
		String developerPayload, int responseCode, String orderId, PurchaseItem purchaseItem);

	public abstract void onRequestPurchaseResponse(BillingService.PurchaseRequest request, BillingConstants.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreRequest request, BillingConstants.ResponseCode responseCode);
}

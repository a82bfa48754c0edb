/*
 * Abstract activity that buys one item, driven by a BillingObserver registered with
 * ObserverRegistry. onCreate builds the Handler, the observer and the subclass's BillingService,
 * then lets the subclass set up widgets. Next it registers the observer and checks billing
 * support, showing the cannot-connect dialog when the check returns false. purchase sends a
 * request for getItemId(), and the observer callbacks set the support flags, enable buyView, track
 * whether a request was accepted, and call the completed, canceled or failed hooks. onDestroy
 * unregisters the observer and has the subclass dispose of the service.
 */
package com.gi.androidmarket.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.gi.androidmarket.billing.market.BillingConstants;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.ObserverRegistry;
import com.gi.androidmarket.billing.market.ResponseHandler2;
import com.gi.androidutilities.utils.log.Logger;

/**
 * Integración con el Android Market de InAppBilling
 */
public abstract class InAppBilling
	extends AndroidMarketInApp
{

	private BillingObserver billingObserver;

	protected boolean inAppSupported;
	protected boolean subscriptionsSupported;
	/**
	 * Becomes true only when the server accepts a purchase request and false again on cancel or
	 * failure; a PURCHASED state is reported as completed only while it is true.
	 */
	private boolean purchaseSent;
	/**
	 * Private and never reassigned, so every request sends a null developer payload.
	 */
	private String developerPayload = null;
	/**
	 * Enabled once in-app billing is reported supported; subclasses supply it through setBuyView.
	 */
	protected View buyView;

	protected abstract BillingService instanceOfBillingService();

	public abstract void inAppPurchaseCompleted(String transactionId, Integer purchaseValue, String orderIdt, PurchaseItem purchaseItem);
	public abstract void onPurchaseCanceled();
	public abstract void onPurchaseFailed();


	public abstract void disposeBillingService();

	public abstract void setupWidgets();
	public abstract String getItemId();
	public abstract String getItemName();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mHandler = new Handler();
		billingObserver = new BillingObserver(mHandler);
		mBillingService = instanceOfBillingService();
		// The service gets its context before setupWidgets and the support check use it.
		mBillingService.setContext(this);
		setupWidgets();

		// The flags are reset on each creation and become true only through observer callbacks.
		inAppSupported = false;
		subscriptionsSupported = false;
		purchaseSent = false;

		// Registration comes before the support check, so the observer is in place for its answer.
		ObserverRegistry.register(billingObserver);
		if (!mBillingService.checkBillingSupported()) showDialog(DIALOG_CANNOT_CONNECT_ID);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ObserverRegistry.unregister(billingObserver);
		disposeBillingService();
	}

	public void purchaseInApp() {
		purchase("inapp");
	}

	public void purchase(String type) {
		Logger.debug("AndroidMarket", "buying: " + getItemName() + " sku: " + getItemId());
		// A false return is shown as billing-not-supported; outcomes that arrive later come
		// through onRequestPurchaseResponse.
		if (!mBillingService.requestPurchase(getItemId(), type, developerPayload)) {
			showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
		}
	}

	public void setBuyView(View pBuyView){
		buyView = pBuyView;
	}


	private class BillingObserver extends ResponseHandler2 {
		public BillingObserver(Handler handler)
		{
			super(InAppBilling.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported, String itemType)
		{
			Logger.info("AndroidMarket", "supported: " + supported);
			// a missing item type is handled as an in-app item
			if( itemType == null || itemType.equals("inapp"))
			{
				if (supported)
				{
					inAppSupported = true;
					if( buyView != null){
						buyView.setEnabled( true);
					}
				}
				else
				{
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			} else if( itemType.equals("subs")){
				subscriptionsSupported = true;
			} else {
				showDialog(DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID);
			}
		}

		@Override
		public void onPurchaseStateChange(BillingConstants.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload, int pResponseCode, String pOrderId, PurchaseItem purchaseItem)
		{
			Logger.info("AndroidMarket", "onPurchaseStateChange() itemId: " + purchaseItem.getItemId() + " " + purchaseState);
			if( developerPayload == null){
				Logger.info("AndroidMarket", "InAppBilling", purchaseItem.getItemId() + " - " + purchaseState.toString());
			} else {
				Logger.info("AndroidMarket", "InAppBilling", purchaseItem.getItemId() + " - " + purchaseState + "\n\t" + developerPayload);
			}

			// Completion needs both the PURCHASED state and an accepted request; itemId and
			// pResponseCode are passed on as the transaction id and purchase value.
			if (purchaseState == ((BillingConstants.PurchaseState) (null)).PURCHASED && purchaseSent){
				inAppPurchaseCompleted(itemId, pResponseCode, pOrderId, purchaseItem);
			}


		}

		@Override
		public void onRequestPurchaseResponse(BillingService.PurchaseRequest request, BillingConstants.ResponseCode responseCode)
		{
			Logger.debug("AndroidMarket", request.productId + ": " + responseCode);

			// RESULT_OK only records that the request was accepted, since completion waits for a
			// purchase state change; user cancel and all other codes clear the flag and call the
			// matching hook.
			if (responseCode == BillingConstants.ResponseCode.RESULT_OK)
			{
				// successful purchase request was sent to Android Market
				purchaseSent = true;
				Logger.info("AndroidMarket", "purchase was successfully sent to server");
				Logger.info("AndroidMarket", "InAppBilling", request.productId + " - sending purchase request");
			}
			else if (responseCode == BillingConstants.ResponseCode.RESULT_USER_CANCELED)
			{
				// user canceled purchase
				purchaseSent = false;
				Logger.info("AndroidMarket", "user canceled purchase");
				Logger.info("AndroidMarket", "InAppBilling", request.productId + " - dismissed purchase dialog");
				onPurchaseCanceled();
			}
			else
			{
				// purchase failed
				purchaseSent = false;
				Logger.info("AndroidMarket", "purchase failed");
				Logger.info("AndroidMarket", "InAppBilling", request.productId + " - request purchase returned " + responseCode);
				onPurchaseFailed();
			}
		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreRequest request, BillingConstants.ResponseCode responseCode)
		{
			if (responseCode == BillingConstants.ResponseCode.RESULT_OK)
			{
				Logger.debug("AndroidMarket", "completed RestoreTransactions request");
				// Mark the local database as initialized in the shared preferences.
				SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("db_initialized", true);
				edit.commit();
			}
			else
			{
				Logger.debug("AndroidMarket", "RestoreTransactions error: " + responseCode);
			}
		}
	}
}

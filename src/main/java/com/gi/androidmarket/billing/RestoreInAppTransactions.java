/*
 * Abstract activity that restores earlier in-app purchases and then closes itself. onCreate builds
 * the Handler, a RestoreObserver and the subclass's BillingService, registers the observer and
 * checks billing support. Once in-app support is confirmed, the observer starts
 * restoreTransactions. Each restored purchase state goes to usePurchaseItemInformation. The final
 * restore response records db_initialized and calls markSuccessfulRestoring on success, and ends
 * through jumpCloseAndFinish whatever the result. The public purchase-related methods either have
 * empty bodies or return false or null.
 */
package com.gi.androidmarket.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.gi.androidmarket.billing.market.BillingConstants;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.ObserverRegistry;
import com.gi.androidmarket.billing.market.ResponseHandler2;
import com.gi.androidmarket.billing.exceptions.BillingException;
import com.gi.androidutilities.utils.log.Logger;

import java.util.ArrayList;

/**
 * Integración con el Android Market de InAppBilling
 */
public abstract class RestoreInAppTransactions
	extends AndroidMarketInApp
{

	private RestoreObserver restoreTransactionsObserver;

	protected abstract BillingService instanceOfBillingService();

	public static final String LOG_PREFIX = "RestoreTransactions";

	/**
	 * Define una instancia del ResponseHandler especial que recibe los items. Luego el método usePurchaseItemInformation será llamado una vez por cada
	 * item recibido, y el al final cuando se llama markSuccessfulRestoring se puede limpiar, guardar y hacer algún procesado adicional si se desea.
	 */
	protected abstract void usePurchaseItemInformation(String itemId, int pPurchaseValue, PurchaseItem purchaseItem) throws BillingException;
	/**
	 * Called only after a successful restore response, after db_initialized is written and before
	 * the activity closes.
	 */
	protected abstract void markSuccessfulRestoring();
	/**
	 * Called first in jumpCloseAndFinish, while the billing service is still bound.
	 */
	protected abstract void jump();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mHandler = new Handler();
		restoreTransactionsObserver = new RestoreObserver(mHandler);
		mBillingService = instanceOfBillingService();
		mBillingService.setContext(this);

		ObserverRegistry.register(restoreTransactionsObserver);
		if (!mBillingService.checkBillingSupported()) showDialog(DIALOG_CANNOT_CONNECT_ID);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// No dispose hook runs here; the service is unbound in jumpCloseAndFinish instead.
		ObserverRegistry.unregister(restoreTransactionsObserver);
	}

	/**
	 * The OK button of both error dialogs closes the screen through jumpCloseAndFinish, so a
	 * failed connection still runs jump, unbinds and finishes.
	 */
	protected DialogInterface.OnClickListener getOnInAppConnectionFailedOrNotSupportedListerner()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				jumpCloseAndFinish();
			}
		};
	}

	public class RestoreObserver extends ResponseHandler2
	{
		public RestoreObserver(Handler handler)
		{
			super(RestoreInAppTransactions.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported, String itemType)
		{
			Logger.info("AndroidMarket", LOG_PREFIX, "supported: " + supported);
			// a missing item type is handled as an in-app item
			if( itemType == null || itemType.equals("inapp")){
				if (supported)
				{
					// Restoring starts only after in-app support is confirmed.
					restoreDatabase();
				}
				else
				{
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			} else if( itemType.equals("subs")){
				// nothing to do for subscriptions
			} else {
				showDialog(DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID);
			}
		}

		@Override
		public void onPurchaseStateChange(BillingConstants.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload, int responseCode, String orderId,
			PurchaseItem purchaseItem)
		{
			// If the item has no subscription, the literal "NoSuscription" is logged in its place.
			Logger.info("AndroidMarket", LOG_PREFIX, "Restaurando -> " + purchaseItem.getItemId() + (purchaseItem.getSubscription() != null ? purchaseItem.getSubscription() : "NoSuscription"));
			try {
				ArrayList<String> orders = new ArrayList<String>();
				// quantity is passed as the purchase value; an IllegalArgumentException or
				// BillingException from the subclass is logged and swallowed, so the items that
				// follow are still processed.
				usePurchaseItemInformation(itemId, quantity, purchaseItem);
				orders.add( orderId);
			} catch (IllegalArgumentException e ){
				Logger.debug("AndroidMarket", LOG_PREFIX, "Error: no se notificara un pedido");
			} catch( BillingException e){
				Logger.debug("AndroidMarket", LOG_PREFIX, "Error: no se notificara un pedido");
			}
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.PurchaseRequest request, BillingConstants.ResponseCode responseCode)
		{
		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreRequest request, BillingConstants.ResponseCode responseCode)
		{
			// Both outcomes close the screen, but only success writes db_initialized and calls
			// markSuccessfulRestoring.
			if (responseCode == BillingConstants.ResponseCode.RESULT_OK)
			{
				Logger.debug("AndroidMarket", LOG_PREFIX, "completed RestoreTransactions request");
				// Mark the local database as initialized in the shared preferences.
				SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("db_initialized", true);
				edit.commit();
				markSuccessfulRestoring();
				jumpCloseAndFinish();
			}
			else
			{
				Logger.debug("AndroidMarket",LOG_PREFIX, "RestoreTransactions error: " + responseCode);
				jumpCloseAndFinish();
			}
		}
	}

	public void registerBackgroundPurchaseObserver() {
		// do nothing
	}

	public void doInAppPurchase() {
		// do nothing
	}

	public void doInAppPurchase(String pdescription, String googleProductId) {
		// do nothing
	}

	public void doInAppPurchase(String pQuestId) {
		// do nothing
	}

	public void doInAppPurchase(String buyString, String amazonProductId, String questItemId) {
		// do nothing
	}

	public void confirmPurchase(Integer transactionCode,
			String message) {
		// do nothing

	}

	public void finalizeInAppProcess() {
		// do nothing

	}


	public void inAppPurchaseCompleted(String transactionId,
			Integer purchaseValue, String orderId, PurchaseItem purchaseItem) {
		// do nothing

	}

	public void inAppPurchaseCanceledByTheUser() {
		// do nothing

	}

	public void inAppPurchaseFailed() {
		// do nothing

	}


	public void setupWidgets() {
		// do nothing

	}



	/**
	 * Both return false, so any caller sees the purchase and subscription buttons as disabled on
	 * this screen.
	 */
	public boolean isBuyButtonEnabled() {
		return false;
	}

	public boolean isSubscriptionButtonEnabled() {
		return false;
	}

	public void setBuyView(View pBuyView){
		// do nothing
	}

	public String getInAppItemName() {
		return null;
	}


	public String getInAppItemId() {
		return null;
	}

	public void runRestoring()
	{
		if (!mBillingService.checkBillingSupported())
		{
		}
	}

	/**
	 * Order matters: jump runs while the service is still bound, then the service is unbound, then
	 * the activity finishes.
	 */
	protected void jumpCloseAndFinish()
	{
		jump();
		mBillingService.unbind();
		finish();
	}

	private void restoreDatabase()
	{
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		boolean initialized = prefs.getBoolean("db_initialized", false);
		// The outcome returns through the registered observer's purchase-state and
		// restore-response callbacks.
		mBillingService.restoreTransactions();
	}
}

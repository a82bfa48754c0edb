/*
 * Sends the four billing protocol requests to the store's service and forwards the answers. Each
 * public call builds a BillingRequest. runRequest sends it at once when mService is connected;
 * otherwise it binds and queues the request in mPendingRequests, which onServiceConnected drains
 * in order. Every bundle carries the method name, API version and package name; subclasses add
 * their own keys and turn the answer bundle into ObserverRegistry calls. setContext must be called
 * before the first request, because binding and every bundle use the context.
 */
package com.gi.androidmarket.billing.market;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.gi.androidmarket.billing.PurchaseItem;
import com.gi.androidutilities.utils.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Talks to the store's in-app billing service. The first request binds the service; requests wait
 * until it is connected and then run in order. Every answer goes to the observers in
 * ObserverRegistry.
 */
public class BillingService implements ServiceConnection {

	private static final String TAG = "BillingService";

	private Context context;
	private IMarketBillingService mService;
	private boolean bound = false;
	/**
	 * Requests made before the connection, in the order they arrived.
	 */
	private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * False when the store's service cannot be bound. The answer itself comes later through
	 * onBillingSupported.
	 */
	public boolean checkBillingSupported() {
		return new CheckBillingSupported().runRequest();
	}

	public boolean requestPurchase(String itemId, String type, String payload) {
		return new RequestPurchase(itemId, type, payload).runRequest();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactions().runRequest();
	}

	public boolean confirmPurchases(int startId, String[] notifyIds) {
		return new ConfirmNotifications(notifyIds).runRequest();
	}

	/**
	 * Only a bound service is unbound, so a second call does nothing.
	 */
	public void unbind() {
		if (bound) {
			bound = false;
			mService = null;
			context.unbindService(this);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Logger.debug(TAG, "Billing service connected");
		mService = IMarketBillingService.Stub.asInterface(service);
		// The loop stops if mService becomes null, which runIfConnected does on a RemoteException.
		// The request that failed has already been removed and is not queued again; the rest wait
		// for the next connection.
		while (mService != null && !mPendingRequests.isEmpty()) {
			mPendingRequests.removeFirst().runIfConnected();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Logger.debug(TAG, "Billing service disconnected");
		// bound stays true, so runRequest queues later requests until the service connects again.
		mService = null;
	}

	private boolean bindToMarketBillingService() {
		// A bind that is still pending counts as success, so requests made before
		// onServiceConnected are queued instead of binding a second time.
		if (bound) {
			return true;
		}
		try {
			Intent intent = new Intent(BillingConstants.MARKET_BILLING_SERVICE_ACTION);
			intent.setPackage(BillingConstants.MARKET_PACKAGE);
			// bindService returns false when no service matches the intent; bound then stays false
			// and runRequest refuses the request.
			bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Logger.error(TAG, "Security exception: " + e);
		}
		return bound;
	}

	/**
	 * A purchase request, as handed back with its answer.
	 */
	public static class PurchaseRequest {
		public String productId;

		public PurchaseRequest(String productId) {
			this.productId = productId;
		}
	}

	/**
	 * A restore request, as handed back with its answer.
	 */
	public static class RestoreRequest {
	}

	private abstract class BillingRequest {

		protected abstract String getMethod();

		protected void addParams(Bundle request) {
		}

		protected abstract void responseReceived(Bundle response);

		/**
		 * Returns true when the request was sent or queued, and false only when the service cannot
		 * be bound. For example, on the first call mService is null, the bind succeeds, and the
		 * request is queued with true returned.
		 */
		boolean runRequest() {
			if (runIfConnected()) {
				return true;
			}
			if (bindToMarketBillingService()) {
				mPendingRequests.add(this);
				return true;
			}
			return false;
		}

		/**
		 * Sends the request synchronously on the caller's thread and passes the answer bundle to
		 * responseReceived before returning.
		 */
		boolean runIfConnected() {
			if (mService == null) {
				return false;
			}
			Bundle request = new Bundle();
			request.putString(BillingConstants.BILLING_REQUEST_METHOD, getMethod());
			request.putInt(BillingConstants.BILLING_REQUEST_API_VERSION, BillingConstants.API_VERSION);
			request.putString(BillingConstants.BILLING_REQUEST_PACKAGE_NAME, context.getPackageName());
			addParams(request);
			try {
				responseReceived(mService.sendBillingRequest(request));
				return true;
			} catch (RemoteException e) {
				Logger.error(TAG, "remote billing service crashed: " + e);
				// Clearing mService sends the next requests into the queue until the service
				// connects again.
				mService = null;
				return false;
			}
		}
	}

	private class CheckBillingSupported extends BillingRequest {
		@Override
		protected String getMethod() {
			return "CHECK_BILLING_SUPPORTED";
		}

		@Override
		protected void responseReceived(Bundle response) {
			// Any code other than RESULT_OK, ordinal 0, reports billing as unsupported, and the
			// item type reported is always inapp.
			boolean supported = response.getInt(BillingConstants.BILLING_RESPONSE_RESPONSE_CODE) == BillingConstants.ResponseCode.RESULT_OK.ordinal();
			ObserverRegistry.billingSupported(supported, BillingConstants.ITEM_TYPE_INAPP);
		}
	}

	private class RequestPurchase extends BillingRequest {
		private final String itemId;
		private final String type;
		private final String payload;

		RequestPurchase(String itemId, String type, String payload) {
			this.itemId = itemId;
			this.type = type;
			this.payload = payload;
		}

		@Override
		protected String getMethod() {
			return "REQUEST_PURCHASE";
		}

		@Override
		protected void addParams(Bundle request) {
			request.putString(BillingConstants.BILLING_REQUEST_ITEM_ID, itemId);
			request.putString(BillingConstants.BILLING_REQUEST_ITEM_TYPE, type);
			if (payload != null) {
				request.putString(BillingConstants.BILLING_REQUEST_DEVELOPER_PAYLOAD, payload);
			}
		}

		@Override
		protected void responseReceived(Bundle response) {
			// valueOf(int) maps numbers outside 0 to 6 to RESULT_ERROR, so a code of 9 gives
			// RESULT_ERROR instead of throwing.
			BillingConstants.ResponseCode code = BillingConstants.ResponseCode.valueOf(response.getInt(BillingConstants.BILLING_RESPONSE_RESPONSE_CODE));
			ObserverRegistry.requestPurchaseResponse(new PurchaseRequest(itemId), code);
			// The purchase answer reaches the handlers before any orders it carries.
			ordersReceived(response, code);
		}
	}

	private class RestoreTransactions extends BillingRequest {
		@Override
		protected String getMethod() {
			return "RESTORE_TRANSACTIONS";
		}

		@Override
		protected void responseReceived(Bundle response) {
			BillingConstants.ResponseCode code = BillingConstants.ResponseCode.valueOf(response.getInt(BillingConstants.BILLING_RESPONSE_RESPONSE_CODE));
			ordersReceived(response, code);
			// Here the order is reversed: handlers see every restored order before the restore
			// result.
			ObserverRegistry.restoreTransactionsResponse(new RestoreRequest(), code);
		}
	}

	private class ConfirmNotifications extends BillingRequest {
		private final String[] notifyIds;

		ConfirmNotifications(String[] notifyIds) {
			this.notifyIds = notifyIds;
		}

		@Override
		protected String getMethod() {
			return "CONFIRM_NOTIFICATIONS";
		}

		@Override
		protected void addParams(Bundle request) {
			request.putStringArray(BillingConstants.BILLING_REQUEST_NOTIFY_IDS, notifyIds);
		}

		@Override
		protected void responseReceived(Bundle response) {
		}
	}

	/**
	 * Each order in the answer is reported to the observers as a purchase state change.
	 */
	private void ordersReceived(Bundle response, BillingConstants.ResponseCode code) {
		// Null when the answer has no ORDERS key; nothing is then reported.
		ArrayList<Bundle> orders = response.getParcelableArrayList(BillingConstants.BILLING_RESPONSE_ORDERS);
		if (orders == null) {
			return;
		}
		for (Bundle order : orders) {
			String productId = order.getString(BillingConstants.ORDER_PRODUCT_ID);
			// Each order is reported with quantity 1 and with productId as both item and product.
			// The response code is the request's, so it is the same for every order. A purchase
			// state outside 0 to 2 reads as CANCELED.
			ObserverRegistry.purchaseStateChanged(context,
				BillingConstants.PurchaseState.valueOf(order.getInt(BillingConstants.ORDER_PURCHASE_STATE)), productId, 1,
				order.getLong(BillingConstants.ORDER_PURCHASE_TIME), order.getString(BillingConstants.ORDER_DEVELOPER_PAYLOAD),
				code.ordinal(), order.getString(BillingConstants.ORDER_ID), new PurchaseItem(productId, productId, null));
		}
	}
}

/*
 * Passes the billing service's answers to registered ResponseHandler2 observers and, for
 * purchases, to BillingController observers. The lists are changed only under the class lock. Each
 * dispatch copies the list under that lock and iterates the copy, so an observer can unregister
 * during a callback without breaking the loop. Handler callbacks are posted to each handler's own
 * thread, while controllers are called directly on the dispatching thread.
 */
package com.gi.androidmarket.billing.market;

import android.app.Activity;
import android.content.Context;

import com.gi.androidmarket.billing.PurchaseItem;
import com.gi.androidmarket.billing.market.controller.BillingController;

import java.util.ArrayList;

/**
 * The observers of the store's answers: the screens' response handlers, and the controllers that
 * act on a purchased item. A null observer is ignored.
 */
public class ObserverRegistry {

	private static final ArrayList<ResponseHandler2> handlers = new ArrayList<ResponseHandler2>();
	private static final ArrayList<BillingController> controllers = new ArrayList<BillingController>();
	private static String purchasedItemId = null;

	public static synchronized void register(ResponseHandler2 handler) {
		// A second registration of the same handler is ignored, so each handler receives every
		// answer once.
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public static synchronized void unregister(ResponseHandler2 handler) {
		handlers.remove(handler);
	}

	public static synchronized void register(BillingController controller) {
		if (controller != null && !controllers.contains(controller)) {
			controllers.add(controller);
		}
	}

	public static synchronized void unregister(BillingController controller) {
		controllers.remove(controller);
	}

	/**
	 * The item of the last purchase the store reported.
	 */
	public static String getPurchasedItemId() {
		// Null until the first PURCHASED order has been reported.
		return purchasedItemId;
	}

	private static synchronized ArrayList<ResponseHandler2> handlers() {
		// A copy taken under the lock, so callers iterate it without holding the lock.
		return new ArrayList<ResponseHandler2>(handlers);
	}

	static void billingSupported(final boolean supported, final String itemType) {
		for (final ResponseHandler2 handler : handlers()) {
			// The callback runs later on the handler's thread, possibly after this method has
			// returned, which is why the values it uses are final captures.
			handler.post(new Runnable() {
				public void run() {
					handler.onBillingSupported(supported, itemType);
				}
			});
		}
	}

	static void requestPurchaseResponse(final BillingService.PurchaseRequest request, final BillingConstants.ResponseCode responseCode) {
		for (final ResponseHandler2 handler : handlers()) {
			handler.post(new Runnable() {
				public void run() {
					handler.onRequestPurchaseResponse(request, responseCode);
				}
			});
		}
	}

	static void restoreTransactionsResponse(final BillingService.RestoreRequest request, final BillingConstants.ResponseCode responseCode) {
		for (final ResponseHandler2 handler : handlers()) {
			handler.post(new Runnable() {
				public void run() {
					handler.onRestoreTransactionsResponse(request, responseCode);
				}
			});
		}
	}

	/**
	 * A purchased item also goes to the controllers, with the screen it was bought from.
	 */
	static void purchaseStateChanged(Context context, final BillingConstants.PurchaseState purchaseState, final String itemId, final int quantity,
		final long purchaseTime, final String developerPayload, final int responseCode, final String orderId, final PurchaseItem purchaseItem) {
		for (final ResponseHandler2 handler : handlers()) {
			handler.post(new Runnable() {
				public void run() {
					handler.onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload, responseCode, orderId, purchaseItem);
				}
			});
		}
		// Only PURCHASED orders reach the controllers; canceled and refunded orders go to the
		// handlers only.
		if (purchaseState == BillingConstants.PurchaseState.PURCHASED) {
			// Set before the controllers run, so itemPurchased can read it through
			// getPurchasedItemId.
			purchasedItemId = itemId;
			ArrayList<BillingController> purchaseControllers;
			synchronized (ObserverRegistry.class) {
				purchaseControllers = new ArrayList<BillingController>(controllers);
			}
			for (BillingController controller : purchaseControllers) {
				// When the service's context is not an Activity, for example an application
				// context, controllers receive null as the screen.
				controller.itemPurchased(context instanceof Activity ? (Activity) context : null);
			}
		}
	}
}

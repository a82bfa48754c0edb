/*
 * A lazily created, synchronized singleton that holds one purchase listener. setListener replaces
 * any earlier listener.
 */
package com.gi.selnodor.standalone.billing;

/**
 * Keeps the purchase listener of the book screen.
 */
public class PtStandaloneBillingHelper {

	private static PtStandaloneBillingHelper instance = null;

	private PtStandaloneBillingService.PurchaseListener listener;

	/**
	 * Synchronized, so two threads calling it first still get the same instance.
	 */
	public static synchronized PtStandaloneBillingHelper getInstance() {
		if (instance == null) {
			instance = new PtStandaloneBillingHelper();
		}
		return instance;
	}

	public void setListener(PtStandaloneBillingService.PurchaseListener listener) {
		this.listener = listener;
	}
}

package com.gi.androidmarket.billing.market.controller;

import android.app.Activity;

import com.gi.androidmarket.billing.market.BillingService;

/**
 * Acts on an item the store reports as purchased (ObserverRegistry.getPurchasedItemId), whichever
 * screen bought it. Subclasses register their instance in ObserverRegistry.
 */
public abstract class BillingController {

	/**
	 * The screen the item was bought from.
	 */
	protected Activity activity;

	protected abstract boolean onItemPurchased();

	protected abstract BillingService createBillingService();

	public boolean itemPurchased(Activity purchaseActivity) {
		activity = purchaseActivity;
		return onItemPurchased();
	}
}

package com.gi.androidmarket.billing;

/**
 * One purchase as the store reports it: the item that was asked for, the product the store
 * charged, and the subscription it belongs to (null for a one-off in-app item).
 */
public class PurchaseItem {

	private String itemId;
	private String productId;
	private String subscription;

	public PurchaseItem(String itemId, String productId, String subscription) {
		this.itemId = itemId;
		this.productId = productId;
		this.subscription = subscription;
	}

	public String getItemId() {
		return itemId;
	}

	public String getProductId() {
		return productId;
	}

	public String getSubscription() {
		return subscription;
	}
}

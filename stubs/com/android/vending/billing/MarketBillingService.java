/*
 * Stand-in for the store app's billing service (billing v2), which only the store app serves. It
 * answers as the store does for an account that pays nothing: billing is supported, a purchase
 * comes back canceled by the user, a restore finds no orders. A test may set paid; then a purchase
 * is charged and kept, and a restore returns the kept orders.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class MarketBillingService implements IMarketBillingService {

	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int PURCHASED = 0;

	public static boolean paid = false;
	private static final ArrayList<Bundle> orders = new ArrayList<Bundle>();

	public Bundle sendBillingRequest(Bundle request) {
		String method = request.getString("BILLING_REQUEST");
		Bundle response = new Bundle();
		int code = RESULT_OK;
		if ("REQUEST_PURCHASE".equals(method)) {
			if (paid) {
				Bundle order = new Bundle();
				order.putString("orderId", "order." + (orders.size() + 1));
				order.putString("productId", request.getString("ITEM_ID"));
				order.putInt("purchaseState", PURCHASED);
				order.putLong("purchaseTime", System.currentTimeMillis());
				order.putString("developerPayload", request.getString("DEVELOPER_PAYLOAD"));
				orders.add(order);
				ArrayList<Bundle> charged = new ArrayList<Bundle>();
				charged.add(order);
				response.putParcelableArrayList("ORDERS", charged);
			} else {
				code = RESULT_USER_CANCELED;
			}
		} else if ("RESTORE_TRANSACTIONS".equals(method) && paid) {
			response.putParcelableArrayList("ORDERS", new ArrayList<Bundle>(orders));
		}
		response.putInt("RESPONSE_CODE", code);
		return response;
	}
}

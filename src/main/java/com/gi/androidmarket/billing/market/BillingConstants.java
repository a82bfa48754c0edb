package com.gi.androidmarket.billing.market;

/**
 * Names and codes of the store's in-app billing protocol (version 2).
 */
public class BillingConstants {

	/**
	 * The answer to a request. The order follows the protocol's numbers, 0 to 6.
	 */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR;

		// Numbers outside the protocol read as RESULT_ERROR.
		public static ResponseCode valueOf(int index) {
			ResponseCode[] values = ResponseCode.values();
			if (index < 0 || index >= values.length) {
				return RESULT_ERROR;
			}
			return values[index];
		}
	}

	/**
	 * The state of an order, in the protocol's order: 0 purchased, 1 canceled, 2 refunded.
	 */
	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED;

		public static PurchaseState valueOf(int index) {
			PurchaseState[] values = PurchaseState.values();
			if (index < 0 || index >= values.length) {
				return CANCELED;
			}
			return values[index];
		}
	}

	public static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	public static final String MARKET_PACKAGE = "com.android.vending";
	public static final int API_VERSION = 2;

	// Keys of the request and response bundles
	public static final String BILLING_REQUEST_METHOD = "BILLING_REQUEST";
	public static final String BILLING_REQUEST_API_VERSION = "API_VERSION";
	public static final String BILLING_REQUEST_PACKAGE_NAME = "PACKAGE_NAME";
	public static final String BILLING_REQUEST_ITEM_ID = "ITEM_ID";
	public static final String BILLING_REQUEST_ITEM_TYPE = "ITEM_TYPE";
	public static final String BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	public static final String BILLING_REQUEST_NOTIFY_IDS = "NOTIFY_IDS";
	public static final String BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";
	public static final String BILLING_RESPONSE_ORDERS = "ORDERS";

	// Keys of one order in BILLING_RESPONSE_ORDERS
	public static final String ORDER_ID = "orderId";
	public static final String ORDER_PRODUCT_ID = "productId";
	public static final String ORDER_PURCHASE_STATE = "purchaseState";
	public static final String ORDER_PURCHASE_TIME = "purchaseTime";
	public static final String ORDER_DEVELOPER_PAYLOAD = "developerPayload";

	public static final String ITEM_TYPE_INAPP = "inapp";
}

package com.gi.selnodor.standalone.billing;

import com.gi.androidmarket.billing.market.BillingService;

/**
 * The billing service of the standalone books.
 */
public class PtStandaloneBillingService extends BillingService {

	/**
	 * The store account the books are sold under.
	 */
	public enum Account {
		SELNODOR_BOOKS
	}

	/**
	 * Hears the purchases made from the book (PtStandaloneBillingHelper keeps it).
	 */
	public interface PurchaseListener {
	}
}

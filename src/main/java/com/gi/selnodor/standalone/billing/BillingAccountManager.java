package com.gi.selnodor.standalone.billing;

/**
 * Keeps the store account the app sells under, set by the splash.
 */
public class BillingAccountManager {

	private static BillingAccountManager instance = null;

	private PtStandaloneBillingService.Account account;

	public static synchronized BillingAccountManager getInstance() {
		if (instance == null) {
			instance = new BillingAccountManager();
		}
		return instance;
	}

	public void setAccount(PtStandaloneBillingService.Account account) {
		this.account = account;
	}
}

package com.gi.androidmarket.billing.licensing;

import android.content.Context;

import com.android.vending.licensing.LicensingService;

/**
 * Asks the store's licensing service whether this user owns an item.
 */
public class LicenseChecker {

	private Context context;

	public LicenseChecker(Context context) {
		this.context = context;
	}

	public boolean verify(String itemId) {
		return LicensingService.checkLicense(context.getPackageName(), itemId) == LicensingService.LICENSED;
	}

	public void close() {
		context = null;
	}
}

package com.gi.androidutilities.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gi.androidutilities.utils.log.Logger;

/**
 * Receptor de com.android.vending.INSTALL_REFERRER: deja en pushId el extra "referrer" (null si
 * no viene).
 */
public class BaseBroadcastReceiverReferrer extends BroadcastReceiver {

	protected String pushId;

	@Override
	public void onReceive(Context context, Intent intent) {
		pushId = intent.getStringExtra("referrer");
		Logger.log("AndroidUtilities", "Referrer", "referrer -> " + pushId);
	}
}

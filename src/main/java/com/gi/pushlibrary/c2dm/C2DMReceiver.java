package com.gi.pushlibrary.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gi.common.utils.exceptions.RegisterException;
import com.gi.pushlibrary.PushManager;

/**
 * Receives the C2DM registration id and registers it with the push server, off the UI thread.
 */
public class C2DMReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		final String registrationId = intent.getStringExtra("registration_id");
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction()) && registrationId != null) {
			new Thread() {
				public void run() {
					try {
						PushManager.getInstance().registerDevice(context.getApplicationContext(), registrationId);
					} catch (RegisterException e) {
						Log.e("C2DMReceiver", "Push registration failed: " + e.getMessage());
					}
				}
			}.start();
		}
	}
}

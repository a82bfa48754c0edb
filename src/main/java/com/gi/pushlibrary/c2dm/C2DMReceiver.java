package com.gi.pushlibrary.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.gi.androidutilitiesretro.notification.NotificationHelper;
import com.gi.common.utils.exceptions.RegisterException;
import com.gi.pushlibrary.PushManager;
import com.gi.pushlibrary.config.PushOptions;
import com.gi.pushlibrary.core.Registrar;

/**
 * Receives the C2DM registration id and registers it with the push server, off the UI thread. A
 * push message received is shown as the app's saved PushOptions ask: a notification with the app's
 * name, the message and the saved icon, which starts the saved activity.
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
		String message = intent.getStringExtra("message");
		SharedPreferences options = context.getSharedPreferences(Registrar.PREFERENCES, Context.MODE_PRIVATE);
		String activityClassName = options.getString("activity_class_name", null);
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()) && message != null
				&& PushOptions.DisplayType.Notification.name().equals(options.getString("display_type", null))
				&& PushOptions.LaunchType.Start_class.name().equals(options.getString("launch_type", null))) {
			try {
				NotificationHelper.showNotification(context, Class.forName(activityClassName),
						context.getResources().getIdentifier(options.getString("icon_name", null), "drawable", context.getPackageName()),
						System.currentTimeMillis(), context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
						message);
			} catch (ClassNotFoundException e) {
				Log.e("C2DMReceiver", "No push activity " + activityClassName);
			}
		}
	}
}

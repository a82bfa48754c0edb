package com.tb.touchybooksstandalone.push2;

import android.content.Context;
import android.util.Log;

import com.gi.common.utils.exceptions.UidException;
import com.gi.pushlibrary.PushManager;
import com.gi.pushlibrary.config.PushOptions;
import com.gi.pushlibrary.core.PushStore;
import com.gi.pushlibrary.core.Registrar;

/**
 * Signs the app up for push notifications through com.gi.pushlibrary: the push manager takes the
 * app's push id, and C2DM is asked for a registration id for the sender account (the e-mail; the
 * GCM project number is for the newer protocol, which this app does not use). C2DM answers the
 * receiver declared in the manifest (receiverClassName), which registers the device with the push
 * server. How pushes show and what they open (display, launch, icon, activity) is kept on the
 * device with the registration, where that receiver reads it when a push arrives.
 */
public class PushNotifier {

	private static PushNotifier instance;

	public static PushNotifier sharedInstance() {
		if (instance == null) {
			instance = new PushNotifier();
		}
		return instance;
	}

	public void showNotification(Context context, String pushId, boolean enabled, String senderEmail, String senderId,
			PushOptions.DisplayType displayType, PushOptions.LaunchType launchType, String iconName,
			String activityClassName, String receiverClassName) {
		if (!enabled) {
			return;
		}
		context.getSharedPreferences(Registrar.PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString("display_type", displayType.name()).putString("launch_type", launchType.name())
				.putString("icon_name", iconName).putString("activity_class_name", activityClassName).commit();
		try {
			PushManager.getInstance().initialize(context, PushStore.GOOGLE, pushId, null, senderEmail, false);
			PushManager.getInstance().sendRegistrationId(context);
		} catch (UidException e) {
			Log.e("PushNotifier", "No device id, push not registered");
		}
	}
}

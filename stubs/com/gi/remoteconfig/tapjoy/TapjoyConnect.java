package com.gi.remoteconfig.tapjoy;

import android.content.Context;

/**
 * Stand-in for the Tapjoy offers SDK's connect call, a service that can't be had here: it logs the
 * request and connects nowhere.
 */
public class TapjoyConnect {

	public static void requestConnect(Context context, String appId, String secretKey) {
		TapjoyLog.i("TapjoyConnect", "connect requested for app " + appId);
	}
}

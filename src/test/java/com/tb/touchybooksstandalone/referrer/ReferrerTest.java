/*
 * Checks that an INSTALL_REFERRER broadcast sent to the app's own package leaves its referrer in
 * the "referrer_info" preferences. A later broadcast without a referrer must not replace it.
 */
package com.tb.touchybooksstandalone.referrer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

	/**
	 * Idling the main looper makes a receiver registered for the broadcast run before this
	 * returns. A null referrer sends the broadcast with no extra at all.
	 */
	private static void install(Context context, String referrer) {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName());
		if (referrer != null) {
			intent.putExtra("referrer", referrer);
		}
		context.sendBroadcast(intent);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theReceiverStoresTheReferrer() {
		Context context = RuntimeEnvironment.getApplication();
		install(context, "utm_source=partner&utm_campaign=spring");
		// A broadcast without a referrer keeps the stored one.
		install(context, null);
		assertEquals("utm_source=partner&utm_campaign=spring",
				context.getSharedPreferences("referrer_info", Context.MODE_PRIVATE).getString("referrer", null));
	}
}

/*
 * Runs push registration end to end against a local push server (PushServerStandIn) and checks the
 * registration status it reports, then tests how register answers are parsed. The services.host
 * system property points the library at that server and is cleared after each test. The
 * registration test lets the notifier queue the registration service, runs that service, waits
 * until ExtendedRegistrar reports itself configured, and reads the status before and after
 * unregistering.
 */
package com.gi.pushlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.gi.pushlibrary.core.ExtendedRegistrar;
import com.gi.pushlibrary.standin.PushServerStandIn;
import com.google.android.gsf.C2dmRegistrationService;
import com.tb.touchybooksstandalone.push.PushConfig;
import com.tb.touchybooksstandalone.push2.PushNotifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player's push registration against the push server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

	@After
	public void restore() {
		// The property is global to the JVM, so leaving it set would point later tests at a
		// stopped server.
		System.clearProperty("services.host");
	}

	/**
	 * What the player (SelnoDorStandaloneInAppBilling.PushRegistrationTask of Main) hands on.
	 */
	private static void registerAsThePlayer(Context context) {
		// Hands on the arguments the app's registration task passes; the call queues the
		// registration service that the test starts next.
		PushNotifier.sharedInstance().showNotification(context, "71", true, "push-sender@mail.example",
				"YOUR_GCM_PROJECT_NUMBER", PushConfig.notificationType, PushConfig.startType, "icono",
				"com.selnodor.multi.pocoyopuertas.Splash", "com.gi.pushlibrary.c2dm.C2DMReceiver");
	}

	@Test
	public void thePlayersRegistrationKeepsTheDeviceOnThePushServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A fixed ANDROID_ID gives the device a known identity on the server.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		PushServerStandIn server = new PushServerStandIn(0);
		System.setProperty("services.host", server.getUrl());
		try {
			registerAsThePlayer(app);
			// Robolectric does not run started services by itself, so the test builds the one the
			// notifier queued and runs its start command.
			Robolectric.buildService(C2dmRegistrationService.class, shadowOf(app).getNextStartedService()).create()
					.startCommand(0, 1);
			shadowOf(Looper.getMainLooper()).idle();
			// Registration finishes in the background; at most 500 polls of 10 ms, about five
			// seconds.
			for (int i = 0; i < 500 && !new ExtendedRegistrar(app).isConfigured(); i++) {
				Thread.sleep(10);
			}
			assertEquals("<status registered=\"true\"/>", PushManager.getInstance().fetchStatus(app));
			PushManager.getInstance().unregisterDevice(app);
			assertEquals("<status registered=\"false\"/>", PushManager.getInstance().fetchStatus(app));
		} finally {
			// In finally so the server stops even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void registerAnswerRules() {
		// An empty result_tag in a response_group counts as success, already_registered in a
		// processor_response comes back as already_registered, and a missing tag, text that is not
		// XML or empty input all give register_failure.
		assertEquals("register_success", PushManager.parseRegisterResponse(
				"<response><response_group result_tag=\"\"/></response>"));
		assertEquals("already_registered", PushManager.parseRegisterResponse(
				"<response><processor_response result_tag=\"already_registered\"/></response>"));
		assertEquals("register_failure", PushManager.parseRegisterResponse("<response/>"));
		assertEquals("register_failure", PushManager.parseRegisterResponse("not xml"));
		assertEquals("register_failure", PushManager.parseRegisterResponse(""));
	}
}

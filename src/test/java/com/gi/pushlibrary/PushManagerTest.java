package com.gi.pushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.gi.common.utils.exceptions.RegisterException;
import com.gi.pushlibrary.core.ExtendedRegistrar;
import com.gi.pushlibrary.core.PushStore;
import com.gi.pushlibrary.standin.PushServerStandIn;
import com.google.android.gsf.C2dmRegistrationService;

import java.net.ServerSocket;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * PushManager against the push server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

	private final TimeZone timeZone = TimeZone.getDefault();

	@After
	public void restore() {
		System.clearProperty("services.host");
		TimeZone.setDefault(timeZone);
	}

	private static void expectFailure(Context context) {
		try {
			PushManager.getInstance().registerDevice(context, "reg-123");
			fail("registration should fail");
		} catch (RegisterException e) {
			assertEquals("register_failure", e.getMessage());
		}
	}

	@Test
	public void registersTheDeviceAndReadsTheServersAnswer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("services.host", "http://127.0.0.1:" + port);
		PushManager push = PushManager.getInstance();

		// No server: the registration fails and nothing is saved.
		push.initialize(context, PushStore.GOOGLE, "dev-7", null, "push-sender@mail.example", false);
		expectFailure(context);
		assertFalse(new ExtendedRegistrar(context).isConfigured());

		PushServerStandIn server = new PushServerStandIn(port);
		try {
			// The server refuses a device without the app key.
			expectFailure(context);
			assertNull(server.getRegistration("device-1"));

			// With the key, the registration id that C2DM hands the receiver registers the device.
			push.initialize(context, PushStore.GOOGLE, "dev-7", "key-9", "push-sender@mail.example", false);
			push.sendRegistrationId(context);
			Intent register = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
			Robolectric.buildService(C2dmRegistrationService.class, register).create().startCommand(0, 1);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < 500 && !new ExtendedRegistrar(context).isConfigured(); i++) {
				Thread.sleep(10);
			}
			Map<String, String> sent = server.getRegistration("device-1");
			assertEquals(UUID.nameUUIDFromBytes((context.getPackageName() + "/push-sender@mail.example").getBytes()).toString(),
					sent.get("registration_id"));
			assertEquals("22", sent.get("time_zone"));
			assertEquals("GOOGLE", sent.get("store"));
			assertTrue(push.isRegistered(context));
			assertTrue(new ExtendedRegistrar(context).isConfigured());
			assertEquals("<status registered=\"true\"/>", push.fetchStatus(context));
			push.unregisterDevice(context);
			assertNull(server.getRegistration("device-1"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void registerAnswerRules() {
		assertEquals("register_success", PushManager.parseRegisterResponse(
				"<response><response_group result_tag=\"\"/></response>"));
		assertEquals("already_registered", PushManager.parseRegisterResponse(
				"<response><processor_response result_tag=\"already_registered\"/></response>"));
		assertEquals("register_failure", PushManager.parseRegisterResponse("<response/>"));
		assertEquals("register_failure", PushManager.parseRegisterResponse("not xml"));
		assertEquals("register_failure", PushManager.parseRegisterResponse(""));
	}
}

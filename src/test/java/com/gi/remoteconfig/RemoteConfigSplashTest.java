/*
 * Exercises how the Splash activity acts on a remote JSON config: the update dialog, the rate-app
 * dialog counted over launches, and carrying on when the server fails. A local HttpServer answers
 * every path with the status and body last given to serve, and services.host points the app at it.
 * launch sets the splash up once and on later calls pauses and resumes the same controller as a
 * new launch, then advances the paused main looper until a new dialog shows or another activity
 * starts. Buttons whose handlers end the process are clicked under a SecurityManager that turns
 * System.exit into an exception.
 */
package com.gi.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gi.remoteconfig.manager.RemoteConfigManager;
import com.selnodor.multi.pocoyopuertas.Splash;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's splash with its remote configuration, served by an HTTP server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoteConfigSplashTest {

	/**
	 * A SecurityException is what checkExit is specified to throw to refuse an exit, so
	 * System.exit unwinds as this exception instead of stopping the test JVM.
	 */
	private static class ExitTrapped extends SecurityException {
	}

	private HttpServer server;
	/**
	 * volatile because the server's handler thread reads status and config while the test thread
	 * sets them through serve.
	 */
	private volatile int status;
	private volatile String config;
	private ActivityController<Splash> controller;
	/**
	 * The dialog last returned by launch, so the next launch waits for a different one rather than
	 * returning one still on screen.
	 */
	private Dialog lastDialog;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for services.host.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = config.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("services.host", "http://127.0.0.1:" + server.getAddress().getPort());
		// Default answer: status 200 with an empty JSON object.
		serve(200, "{}");
	}

	@After
	public void stopServer() {
		System.clearProperty("services.host");
		// stop(0) closes at once without waiting for exchanges to finish.
		server.stop(0);
	}

	private void serve(int status, String config) {
		this.status = status;
		this.config = config;
	}

	/** Starts the splash, or resumes it again, and waits for a new dialog or the next screen. */
	private AlertDialog launch() throws Exception {
		if (controller == null) {
			controller = Robolectric.buildActivity(Splash.class).setup();
		} else {
			controller.pause().resume();
		}
		// At most 1500 rounds; idleFor advances the paused looper's clock by 100 ms so delayed
		// messages come due, and the 10 ms real sleep lets the background fetch progress.
		for (int i = 0; i < 1500; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Dialog dialog = ShadowDialog.getLatestDialog();
			// getLatestDialog still returns a dialog after it closes, hence the identity check
			// against lastDialog and isShowing.
			if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
				lastDialog = dialog;
				return (AlertDialog) dialog;
			}
			// peek leaves the intent queued so wentOn or nextStarted can still take it.
			if (Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null) {
				return null;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the splash neither showed a dialog nor went on");
	}

	/** Whether the splash went on to the next screen since the last call. */
	private boolean wentOn() {
		Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
		// An intent without a component is an implicit one such as a store link, which does not
		// count as going on to the next screen.
		return next != null && next.getComponent() != null;
	}

	private Intent nextStarted() {
		return Shadows.shadowOf(controller.get()).getNextStartedActivity();
	}

	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a button whose handler ends the process; the exit is trapped and must happen. */
	private void clickExiting(AlertDialog dialog, int which) {
		SecurityManager previous = System.getSecurityManager();
		// checkPermission allows everything, including putting the previous manager back in
		// finally; only exit is refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitTrapped();
			}
		});
		boolean exited = false;
		try {
			click(dialog, which);
		} catch (RuntimeException e) {
			// The exception may come wrapped by the click handling, so the whole cause chain is
			// searched.
			for (Throwable t = e; t != null; t = t.getCause()) {
				exited |= t instanceof ExitTrapped;
			}
			if (!exited) {
				throw e;
			}
		} finally {
			System.setSecurityManager(previous);
		}
		// Fails when the click returned normally, meaning the handler never tried to exit.
		assertTrue("the process should end", exited);
	}

	private static String updateConfig(boolean forced, String minimumVersion) {
		// The tests show a dialog for a minimum of 1.2, 1.0.1 or 2.0 and none for 1.0.0; forced
		// decides whether the dialog offers a way to dismiss it.
		return "{\"dialog_splash\":{\"enabled\":true,\"forced\":" + forced
				+ ",\"message\":\"A new version is out\",\"url\":\"market://details?id=test.app\","
				+ "\"minimum_version\":\"" + minimumVersion + "\"}}";
	}

	private static String rateConfig(boolean enabled, int launchNumber, boolean repeat) {
		// With launch_number 2, launches one and two show nothing and the third shows the dialog;
		// with repeat it comes again on the fifth.
		return "{\"rate_app_dialog\":{\"enabled\":" + enabled + ",\"url\":\"market://details?id=rate.me\","
				+ "\"launch_number\":" + launchNumber + ",\"repeat\":" + repeat + "}}";
	}

	@Test
	public void forcedUpdateOffersOnlyOkWhichOpensTheStoreAndEnds() throws Exception {
		serve(200, updateConfig(true, "1.2"));
		AlertDialog dialog = launch();
		assertNotNull(dialog);
		assertEquals("A new version is out", Shadows.shadowOf(dialog).getMessage().toString());
		// Forced: the negative button is hidden, so the only way on is the store.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		// OK ends the process, but the store intent is already queued and read next.
		clickExiting(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=test.app", store.getDataString());
	}

	@Test
	public void optionalUpdateCancelGoesOn() throws Exception {
		serve(200, updateConfig(false, "1.0.1"));
		AlertDialog dialog = launch();
		assertNotNull(dialog);
		assertFalse(wentOn());
		// Cancel on an optional update goes on to the next screen.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(wentOn());
	}

	@Test
	public void rateAppComesOnceTheLaunchCountReachesTheNumberAndItsButtonsWork() throws Exception {
		serve(200, rateConfig(true, 2, false));
		// First launch with launch_number 2: no dialog.
		assertNull(launch());
		assertTrue(wentOn());
		assertNull(launch());
		assertTrue(wentOn());
		AlertDialog dialog = launch();
		assertNotNull(dialog);
		assertEquals(controller.get().getString(AppResources.StringIds.rate_app_dialog_title),
				Shadows.shadowOf(dialog).getTitle().toString());
		// Later: goes on, and the dialog comes back on the next launch.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertTrue(wentOn());
		dialog = launch();
		assertNotNull(dialog);
		// No, thanks: goes on, and the dialog never comes back.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(wentOn());
		assertNull(launch());
		assertTrue(wentOn());
	}

	@Test
	public void rateAppNowOpensTheRateLinkAndEnds() throws Exception {
		serve(200, rateConfig(true, 1, false));
		assertNull(launch());
		assertTrue(wentOn());
		AlertDialog dialog = launch();
		clickExiting(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=rate.me", nextStarted().getDataString());
		// Rating now leaves the stored launch count at -1.
		assertEquals(-1, controller.get().getRateAppDialog().getLaunchCount(controller.get()));
	}

	@Test
	public void rateAppWithRepeatComesEveryNLaunches() throws Exception {
		serve(200, rateConfig(true, 2, true));
		StringBuilder shown = new StringBuilder();
		for (int launch = 0; launch < 5; launch++) {
			AlertDialog dialog = launch();
			// D marks a launch that showed the dialog, - one that did not.
			shown.append(dialog != null ? 'D' : '-');
			if (dialog != null) {
				click(dialog, AlertDialog.BUTTON_NEUTRAL);
			}
			assertTrue(wentOn());
		}
		// With launch_number 2 and repeat, the dialog shows on launches three and five.
		assertEquals("--D-D", shown.toString());
	}

	@Test
	public void noDialogWhenDisabledUpToDateOrTheServerFails() throws Exception {
		// Both dialogs disabled, so forced and a far higher minimum make no difference.
		serve(200, "{\"dialog_splash\":{\"enabled\":false,\"forced\":true,\"minimum_version\":\"9.0.0\"},"
				+ "\"rate_app_dialog\":{\"enabled\":false,\"url\":\"market://x\",\"launch_number\":0}}");
		assertNull(launch());
		assertTrue(wentOn());
		// The installed version equals the minimum.
		serve(200, updateConfig(true, "1.0.0"));
		assertNull(launch());
		assertTrue(wentOn());
		// A failing server after a config with a forced update: the old dialog is not shown.
		serve(200, updateConfig(true, "2.0"));
		AlertDialog dialog = launch();
		assertNotNull(dialog);
		// Closes the shown dialog so the next launch is judged only on the failing answer.
		controller.get().dismissCustomDialogs();
		serve(500, "down");
		assertNull(launch());
		assertTrue(wentOn());
	}

	@Test
	public void moreAppsUrlReachesTheRemoteInfo() throws Exception {
		serve(200, "{\"url_more_apps\":\"http://more.example/apps\","
				+ "\"tap_joy\":{\"enabled\":true,\"app_id\":\"a\",\"secret_key\":\"s\"}}");
		assertNull(launch());
		assertTrue(wentOn());
		// RemoteConfigManager is a singleton holding the last parsed config, read here after the
		// splash went on.
		assertEquals("http://more.example/apps",
				RemoteConfigManager.getInstance().getRemoteInfo().getUrlMoreApps());
	}
}

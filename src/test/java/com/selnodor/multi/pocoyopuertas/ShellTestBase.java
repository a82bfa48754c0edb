package com.selnodor.multi.pocoyopuertas;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.ServicesServer;

import static org.junit.Assert.assertTrue;

/**
 * The app's screens against the stand-in of the maker's services, serving stubs/services-data.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ShellTestBase {

	private ServicesServer server;
	// The services that were started, one instance of each, created on its first start and kept, as on Android.
	private static final Map<String, ServiceController<? extends Service>> started = new HashMap<>();
	private static int startId;

	@Before
	public void startServices() throws Exception {
		started.clear();
		server = new ServicesServer(new File("stubs/services-data"));
		System.setProperty("services.host", server.start(0));
	}

	@After
	public void stopServices() {
		System.clearProperty("services.host");
		server.stop();
	}

	/**
	 * Lets the main looper and the clock run until the condition holds, for up to 30 s of the
	 * virtual clock and 15 s of real time (AsyncTasks, threads and the stand-in server run meanwhile).
	 */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		boolean holds = condition.call();
		for (int i = 0; i < 300 && !holds; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			holds = condition.call();
		}
		assertTrue(holds);
	}

	/** Hands a start to the service that it names, as Android does: the one instance of that service, created on its first start. */
	static void startService(Intent intent) throws ClassNotFoundException {
		String name = intent.getComponent().getClassName();
		if (!started.containsKey(name))
			started.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
		started.get(name).withIntent(intent).startCommand(0, ++startId);
	}

	/** Runs the download service for each download the app asked for. */
	protected static void runDownloads() throws Exception {
		Intent intent;
		while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("BroadcastDownloadService")) {
				startService(intent);
			}
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}

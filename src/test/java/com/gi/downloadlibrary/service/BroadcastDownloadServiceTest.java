/*
 * Robolectric tests that run BroadcastDownloadService's intent handler directly against a local
 * HTTP server and read the last broadcast it sends. The server answers the single path
 * /covers/cover.png with fixed bytes and every other path with 404. The download helper builds the
 * extras the service reads (URL, id, name, folder and extension) and runs onHandleIntent
 * synchronously on the test thread. The tests change the emulated external storage state to check
 * where the file is written and which location value is broadcast. They also check that a failed
 * download leaves no file behind.
 */
package com.gi.downloadlibrary.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.gi.androidutilities.utils.storage.StorageFileLocator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastDownloadServiceTest {

	/**
	 * The bytes served for the found path; saved files are compared with them byte for byte.
	 */
	private static final byte[] COVER = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };

	private HttpServer server;
	private Application app;

	@Before
	public void startServer() throws IOException {
		app = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, which is read back below through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				boolean found = exchange.getRequestURI().getPath().equals("/covers/cover.png");
				// A length of -1 sends the 404 with no body, while the found response declares the
				// exact body length.
				exchange.sendResponseHeaders(found ? 200 : 404, found ? COVER.length : -1);
				OutputStream body = exchange.getResponseBody();
				if (found) body.write(COVER);
				body.close();
			}
		});
		server.start();
		// The download URLs name another host, so the tests rely on the service reaching this
		// server through services.host.
		System.setProperty("services.host", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		// Cleared after each test so the property does not carry over to other tests in the same
		// JVM.
		System.clearProperty("services.host");
		server.stop(0);
	}

	private Intent download(String url, long id) {
		Intent intent = new Intent(app, BroadcastDownloadService.class);
		intent.putExtra("downloadServiceUrl", url);
		intent.putExtra("downloadServiceId", id);
		intent.putExtra("downloadServiceName", String.valueOf(id));
		intent.putExtra("downloadServiceDownloadFolder", "/.HomeCollection/covers");
		intent.putExtra("downloadServiceExtension", ".png");
		// onHandleIntent runs on the test thread, so the download and its broadcast are done
		// before this returns.
		Robolectric.buildIntentService(BroadcastDownloadService.class, intent).create().get().onHandleIntent(intent);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Returns only the newest broadcast; those from earlier calls stay in the list.
		return sent.get(sent.size() - 1);
	}

	@Test
	public void savesTheServedFileAndBroadcastsWhereItIs() throws IOException {
		// With external storage unmounted the file goes to the app's internal files folder,
		// broadcast as location 1.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Intent done = download("http://assets.example/covers/cover.png", 42L);

		assertEquals("Broadcast_Item_Downloaded", done.getAction());
		assertEquals(42L, done.getLongExtra("downloadServiceId", 0));
		assertEquals("42", done.getStringExtra("downloadServiceName"));
		assertEquals("/.HomeCollection/covers", done.getStringExtra("downloadServiceDownloadFolder"));
		assertEquals(".png", done.getStringExtra("downloadServiceExtension"));
		assertEquals(1, done.getIntExtra("downloadServiceLocation", -1));
		File file = StorageFileLocator.getFile(app, "/.HomeCollection/covers", "42.png");
		assertArrayEquals(COVER, Files.readAllBytes(file.toPath()));

		// With the external storage mounted the file goes there, location 0.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		done = download("http://assets.example/covers/cover.png", 43L);
		assertEquals(0, done.getIntExtra("downloadServiceLocation", -1));
		assertArrayEquals(COVER, Files.readAllBytes(
				StorageFileLocator.getFile("/.HomeCollection/covers", "43.png").toPath()));
	}

	@Test
	public void broadcastsTheIdWhenTheDownloadFails() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Intent failed = download("http://assets.example/covers/missing.png", 7L);

		assertEquals("Broadcast_Item_Not_Downloaded", failed.getAction());
		assertEquals(7L, failed.getLongExtra("downloadServiceId", 0));
		assertNull(StorageFileLocator.getFile(app, "/.HomeCollection/covers", "7.png"));
		File folder = new File(app.getFilesDir(), ".HomeCollection/covers");
		// The folder exists but is empty, so the failed download left no partial file behind.
		assertTrue(folder.list().length == 0);
	}
}

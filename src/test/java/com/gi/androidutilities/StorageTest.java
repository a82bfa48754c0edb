/*
 * Robolectric tests for storage helpers: zip extraction, recursive directory deletion, a monitor
 * of external storage broadcasts, and a locator that finds files on external or internal storage.
 * The zip helper builds archives in the temporary folder, and each entry holds its own name as
 * UTF-8 text, so an extracted file is checked by reading it back. Extraction must recreate nested
 * folders and must reject an archive that is missing or that has an entry climbing above the
 * target. The monitor test sets the emulated storage state before each broadcast, then drains the
 * main looper so the receiver runs.
 */
package com.gi.androidutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.gi.androidutilities.exception.ArchiveException;
import com.gi.androidutilities.util.io.FileUtils;
import com.gi.androidutilities.utils.storage.ExternalStorageMonitor;
import com.gi.androidutilities.utils.storage.StorageFileLocator;
import com.gi.androidutilities.zip.ZipExtractor;
import com.gi.downloadlibrary.utils.storage.ExternalStorageStateHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns the temporary folder path with a trailing separator, not the archive path, because
	 * ZipExtractor.extract takes the archive name and its folder as separate arguments.
	 */
	private String zip(String name, String... entries) throws Exception {
		File file = tmp.newFile(name);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (String entry : entries) {
				out.putNextEntry(new ZipEntry(entry));
				out.write(entry.getBytes(StandardCharsets.UTF_8));
			}
		}
		return tmp.getRoot().getPath() + File.separator;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void zipIsExtractedWithItsFolders() throws Exception {
		String cache = zip("book.zip", "page.txt", "res/img/a.txt");
		File dest = new File(tmp.getRoot(), "sd/book");
		// The destination sd/book does not exist beforehand, so both it and res/img must be
		// created from the entry names.
		ZipExtractor.extract("book.zip", cache, dest.getPath());
		assertEquals("page.txt", read(new File(dest, "page.txt")));
		assertEquals("res/img/a.txt", read(new File(dest, "res/img/a.txt")));
	}

	@Test
	public void entryOutsideTheTargetOrMissingZipIsArchiveException() throws Exception {
		// If it were written, the single entry ../evil.txt would land beside sd in the temporary
		// root, which is the file checked at the end.
		String cache = zip("evil.zip", "../evil.txt");
		File dest = new File(tmp.getRoot(), "sd");
		// A missing archive must also end in ArchiveException rather than some other I/O
		// exception.
		for (String name : new String[] {"evil.zip", "missing.zip"}) {
			try {
				ZipExtractor.extract(name, cache, dest.getPath());
				fail(name);
			} catch (ArchiveException expected) {
			}
		}
		// Confirms that nothing was written outside the target before the exception was thrown.
		assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
	}

	@Test
	public void directoryIsDeletedWithItsContent() throws Exception {
		File covers = new File(tmp.getRoot(), ".HomeCollection/covers");
		new File(covers, "old/deep").mkdirs();
		new File(covers, "1.png").createNewFile();
		new File(covers, "old/deep/2.png").createNewFile();
		// Removes covers with its nested folders and files, but keeps the parent .HomeCollection
		// folder.
		FileUtils.deleteDirectory(covers);
		assertFalse(covers.exists());
		assertTrue(covers.getParentFile().exists());
	}

	@Test
	public void monitorFollowsMediaBroadcasts() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ExternalStorageStateHandler handler = new ExternalStorageStateHandler();
		ExternalStorageMonitor monitor = new ExternalStorageMonitor(activity, handler);
		// The shared state counts as not ready, so the first check reflects the state read at
		// start, before any broadcast has arrived.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
		monitor.startMonitoring();
		assertFalse(handler.isExternalStorageReady());
		media(activity, Environment.MEDIA_MOUNTED, Intent.ACTION_MEDIA_MOUNTED);
		assertTrue(handler.isExternalStorageReady());
		media(activity, Environment.MEDIA_UNMOUNTED, Intent.ACTION_MEDIA_UNMOUNTED);
		assertFalse(handler.isExternalStorageReady());
		// After stopMonitoring, a mounted broadcast no longer reaches the handler, so it stays not
		// ready.
		monitor.stopMonitoring();
		media(activity, Environment.MEDIA_MOUNTED, Intent.ACTION_MEDIA_MOUNTED);
		assertFalse(handler.isExternalStorageReady());
	}

	/**
	 * Sets the emulated state before sending, so the state and the action agree when the receiver
	 * runs; the broadcast is delivered on the main looper, hence the drain.
	 */
	private static void media(Context context, String state, String action) {
		ShadowEnvironment.setExternalStorageState(state);
		context.sendBroadcast(new Intent(action, Uri.parse("file:///sdcard")));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void locatorFindsStoredFiles() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File external = new File(Environment.getExternalStorageDirectory(), ".HomeCollection/covers/7.png");
		File internal = new File(context.getFilesDir(), ".HomeCollection/promos/8.png");
		for (File file : new File[] {external, internal}) {
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		// The one-argument getFile looks under the external storage root and the context form
		// under the app's files directory. Each returns null when the file is absent there, as
		// shown for a wrong name and for a file that exists only externally.
		assertEquals(external, StorageFileLocator.getFile("/.HomeCollection/covers", "7.png"));
		assertEquals(internal, StorageFileLocator.getFile(context, "/.HomeCollection/promos", "8.png"));
		assertNull(StorageFileLocator.getFile("/.HomeCollection/covers", "8.png"));
		assertNull(StorageFileLocator.getFile(context, "/.HomeCollection/covers", "7.png"));
	}
}

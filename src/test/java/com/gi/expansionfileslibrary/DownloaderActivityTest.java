/*
 * Drives the expansion-file downloader activity under Robolectric with files written into the
 * app's OBB directory. TestDownloader answers every hook with a fixed value and reads the expected
 * files and the minimum splash time from two static fields, which mountStorage resets before each
 * test and a test may change before starting the activity. The activity's outcome arrives after
 * setup returns, so run, await and launched poll, sleeping briefly and draining the main looper
 * until another activity is started or, for await, a status text appears. Tests then check the
 * launch intent, the status text or the download service that was started.
 */
package com.gi.expansionfileslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.gi.expansionfileslibrary.model.ExpansionFileInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloaderActivityTest {

	/**
	 * Static because Robolectric creates TestDownloader from its class and passes it nothing;
	 * reset before each test in mountStorage.
	 */
	static ExpansionFileInfo[] files;
	/**
	 * Returned by getMinTimeToShowSplash; zero lets verified files go straight on, and
	 * aDestroyedActivityStopsItsVerification raises it to 1000.
	 */
	static long minSplash;

	public static class TestDownloader extends DownloaderActivity {
		@Override public String getDownloadKey() { return "key"; }
		@Override public int getButtonBackground() { return 0; }
		@Override public int getSplashLayout() { return 0; }
		@Override public ExpansionFileInfo[] getExpansionFiles() { return files; }
		@Override protected String getUrlRemoteConfig() { return ""; }
		@Override protected Integer customDoInBackground() { return 0; }
		/**
		 * A fixed action lets each test recognise the launch as a started activity whose action is
		 * test.LAUNCH.
		 */
		@Override protected void launchApplication() { startActivity(new Intent("test.LAUNCH")); }
		@Override protected boolean enableRateAppDialog() { return false; }
		@Override protected boolean enableDialogSplash() { return false; }
		/**
		 * Returns true whatever customDoInBackground gave, so its result never holds back the
		 * launch.
		 */
		@Override protected boolean readyToLaunch(Integer result) { return true; }
		@Override public long getMinTimeToShowSplash() { return minSplash; }
	}

	@Before
	public void mountStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Each test gets mounted external storage in a new temporary directory.
		ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString());
		// One main file (true); 3 matches the number in the names writeExpansionFile uses and 4
		// the byte length of every content the tests write.
		files = new ExpansionFileInfo[] { new ExpansionFileInfo(true, 3, 4) };
		minSplash = 0;
	}

	private TestDownloader run() throws InterruptedException {
		// setup runs create, start and resume; await then gives the later work time to finish.
		return await(Robolectric.buildActivity(TestDownloader.class).setup().get());
	}

	/** Waits until the activity goes on to the next one or shows a status. */
	private TestDownloader await(TestDownloader activity) throws InterruptedException {
		// At most 200 rounds of 20 ms, about four seconds, ending early once another activity is
		// queued or the status text is not empty.
		for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null
				&& ((TextView) activity.findViewById(ExpansionResourceIds.ViewIds.statusText)).getText().length() == 0; i++) {
			Thread.sleep(20);
			// Runs whatever was posted to the main thread meanwhile, which is where results reach
			// the views.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	/** Waits for the activity to go on to the next one; null when it does not. */
	private Intent launched(TestDownloader activity) throws InterruptedException {
		// At most 100 rounds, about two seconds; unlike await it ignores the status text, so a
		// shown status does not end the wait.
		for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// getNextStartedActivity also takes the intent off the queue, so a second call returns a
		// later start or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void writeExpansionFile(String content) throws Exception {
		writeExpansionFile("main", content);
	}

	private void writeExpansionFile(String kind, String content) throws Exception {
		// Named kind.3.package.obb in the OBB directory, for example main.3.<package>.obb, the
		// name the activity checks for the files declared with 3.
		File obb = new File(org.robolectric.RuntimeEnvironment.getApplication().getObbDir(),
				kind + ".3." + org.robolectric.RuntimeEnvironment.getApplication().getPackageName() + ".obb");
		// The OBB directory may not exist yet in a fresh environment.
		obb.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(obb)) {
			out.write(content.getBytes("UTF-8"));
		}
	}

	@Test
	public void validFilesGoOnToTheRemoteInformationAndAChangedFileFails() throws Exception {
		writeExpansionFile("book");
		// "book" passes verification, so the activity goes on to launch.
		assertEquals("test.LAUNCH", shadowOf(run()).getNextStartedActivity().getAction());

		// Same length, different bytes: verification fails, nothing is launched and the failure
		// text is shown.
		writeExpansionFile("boom");
		TestDownloader activity = run();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(ExpansionResourceIds.StringIds.text_validation_failed),
				((TextView) activity.findViewById(ExpansionResourceIds.ViewIds.statusText)).getText().toString());
		// The changed file is dropped, so the retry downloads it again.
		((Button) activity.findViewById(ExpansionResourceIds.ViewIds.pauseButton)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void aDownloadedFileIsVerifiedAndAFailedRunCountsNothing() throws Exception {
		// A main file and a patch file (false), both declared with 3 and 4.
		files = new ExpansionFileInfo[] { new ExpansionFileInfo(true, 3, 4), new ExpansionFileInfo(false, 3, 4) };
		writeExpansionFile("main", "book");
		writeExpansionFile("patch", "page");
		assertEquals("test.LAUNCH", shadowOf(run()).getNextStartedActivity().getAction());

		// Only the patch changes, yet the whole run must fail.
		writeExpansionFile("patch", "pago");
		ActivityController<TestDownloader> controller = Robolectric.buildActivity(TestDownloader.class).setup();
		TestDownloader activity = await(controller.get());
		TextView status = (TextView) activity.findViewById(ExpansionResourceIds.ViewIds.statusText);
		// Clearing the status makes the next await wait for a fresh result instead of returning at
		// once on the old failure text.
		status.setText("");
		// The download brings the same changed file: verified again, it fails again.
		writeExpansionFile("patch", "pago");
		// Reports the download as completed without a running service, which makes the activity
		// verify the files again.
		activity.onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
		await(activity);
		assertEquals(activity.getString(ExpansionResourceIds.StringIds.text_validation_failed), status.getText().toString());
		// A pause and resume after the failure still starts nothing within the wait in launched.
		controller.pause().resume();
		assertEquals(null, launched(activity));
	}

	@Test
	public void aDestroyedActivityStopsItsVerification() throws Exception {
		writeExpansionFile("book");
		// The verified files wait out the splash, and the activity ends meanwhile.
		minSplash = 1000;
		// Only create runs before destroy; await then polls long enough that a verification still
		// running would have had time to launch.
		ActivityController<TestDownloader> controller = Robolectric.buildActivity(TestDownloader.class).create();
		controller.destroy();
		assertEquals(null, shadowOf(await(controller.get())).getNextStartedActivity());
	}

	@Test
	public void missingFilesStartTheDownloadServiceWhichCannotReachTheStore() throws Exception {
		// No file is written, so the activity starts the download service instead of launching.
		TestDownloader activity = run();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		Intent service = shadowOf(activity).getNextStartedService();
		assertNotNull(service);
		assertEquals(ExtendDownloaderService.class.getName(), service.getComponent().getClassName());
		// Before the service connects the button does nothing.
		((Button) activity.findViewById(ExpansionResourceIds.ViewIds.pauseButton)).performClick();

		// Robolectric does not run a started service by itself, so the test builds
		// ExtendDownloaderService from the queued intent and runs its start command; its failure
		// to fetch the URL then shows in the activity's status.
		Robolectric.buildService(ExtendDownloaderService.class, service).create().startCommand(0, 1);
		assertEquals(activity.getString(ExpansionResourceIds.StringIds.state_failed_fetching_url),
				((TextView) activity.findViewById(ExpansionResourceIds.ViewIds.statusText)).getText().toString());
		Button pause = (Button) activity.findViewById(ExpansionResourceIds.ViewIds.pauseButton);
		// Once the service is connected the button works and its label turns to resume.
		pause.performClick();
		assertEquals(activity.getString(ExpansionResourceIds.StringIds.text_button_resume), pause.getText().toString());

		// Once the files are downloaded they are verified and the app goes on.
		writeExpansionFile("book");
		// Reports completion directly; the file written just before is then verified and the
		// activity launches.
		activity.onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
		assertEquals("test.LAUNCH", launched(activity).getAction());
	}
}

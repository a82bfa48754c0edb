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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloaderActivityTest {

	public static class TestDownloader extends DownloaderActivity {
		@Override public String getDownloadKey() { return "key"; }
		@Override public int getButtonBackground() { return 0; }
		@Override public int getSplashLayout() { return 0; }
		@Override public ExpansionFileInfo[] getExpansionFiles() { return new ExpansionFileInfo[] { new ExpansionFileInfo(true, 3, 4) }; }
		@Override protected String getUrlRemoteConfig() { return ""; }
		@Override protected Integer customDoInBackground() { return 0; }
		@Override protected void launchApplication() { startActivity(new Intent("test.LAUNCH")); }
		@Override protected boolean enableRateAppDialog() { return false; }
		@Override protected boolean enableDialogSplash() { return false; }
		@Override protected boolean readyToLaunch(Integer result) { return true; }
		@Override public long getMinTimeToShowSplash() { return 0; }
	}

	@Before
	public void mountStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString());
	}

	private TestDownloader run() throws InterruptedException {
		TestDownloader activity = Robolectric.buildActivity(TestDownloader.class).setup().get();
		for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null
				&& ((TextView) activity.findViewById(ExpansionResourceIds.ViewIds.statusText)).getText().length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private void writeExpansionFile(String content) throws Exception {
		File obb = new File(org.robolectric.RuntimeEnvironment.getApplication().getObbDir(),
				"main.3." + org.robolectric.RuntimeEnvironment.getApplication().getPackageName() + ".obb");
		obb.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(obb)) {
			out.write(content.getBytes("UTF-8"));
		}
	}

	@Test
	public void validFilesGoOnToTheRemoteInformationAndAChangedFileFails() throws Exception {
		writeExpansionFile("book");
		assertEquals("test.LAUNCH", shadowOf(run()).getNextStartedActivity().getAction());

		writeExpansionFile("boom");
		TestDownloader activity = run();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(ExpansionResourceIds.StringIds.text_validation_failed),
				((TextView) activity.findViewById(ExpansionResourceIds.ViewIds.statusText)).getText().toString());
	}

	@Test
	public void missingFilesStartTheDownloadServiceWhichCannotReachTheStore() throws Exception {
		TestDownloader activity = run();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		Intent service = shadowOf(activity).getNextStartedService();
		assertNotNull(service);
		assertEquals(ExtendDownloaderService.class.getName(), service.getComponent().getClassName());

		Robolectric.buildService(ExtendDownloaderService.class, service).create().startCommand(0, 1);
		assertEquals(activity.getString(ExpansionResourceIds.StringIds.state_failed_fetching_url),
				((TextView) activity.findViewById(ExpansionResourceIds.ViewIds.statusText)).getText().toString());
		Button pause = (Button) activity.findViewById(ExpansionResourceIds.ViewIds.pauseButton);
		pause.performClick();
		assertEquals(activity.getString(ExpansionResourceIds.StringIds.text_button_resume), pause.getText().toString());
	}
}

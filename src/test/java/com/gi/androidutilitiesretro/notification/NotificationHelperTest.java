package com.gi.androidutilitiesretro.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

	public static class TargetActivity extends Activity {
	}

	@Test
	public void postsTheNotificationThatOpensTheActivity() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityInfo info = new ActivityInfo();
		info.name = TargetActivity.class.getName();
		info.packageName = app.getPackageName();
		shadowOf(app.getPackageManager()).addOrUpdateActivity(info);

		NotificationHelper.showNotification(app, TargetActivity.class, android.R.drawable.stat_notify_sync,
				1234L, "Nuevo cuento", "Ya puedes leerlo");

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Nuevo cuento", shadowOf(notification).getContentTitle().toString());
		assertEquals("Ya puedes leerlo", shadowOf(notification).getContentText().toString());
		assertEquals(1234L, notification.when);
		assertEquals(android.R.drawable.stat_notify_sync, notification.icon);
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(new ComponentName(app, TargetActivity.class), opened.getComponent());
	}
}

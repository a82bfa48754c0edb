package com.selnodor.multi.pocoyopuertas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: the launcher activity of the manifest, or the one named by
 * -Dactivity=class (with -Dextras=key=value,...), lets its own flow run, follows each activity that it
 * starts, prints each screen's texts and view ids and saves a PNG of it under target/screens/.
 * With -Ddata=folder it first starts the stand-in of the maker's services on that data folder and
 * points the service hosts at it; -Dclick=id clicks the view of that id name on a screen that starts
 * nothing by itself.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The host's media player: Robolectric's knows no media, so each source plays for a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		String data = System.getProperty("data", "");
		if (!data.isEmpty()) {
			String host = new standin.ServicesServer(new File(data)).start(0);
			System.setProperty("services.host", host);
			System.out.println("== services " + host + " from " + data);
		}
		Intent intent = new Intent();
		String name = System.getProperty("activity", "");
		if (name.isEmpty()) {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
			name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		}
		for (String pair : System.getProperty("extras", "").split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
		}
		int screens = Integer.getInteger("screens", 6);
		long seconds = Long.getLong("seconds", 10);
		File dir = new File("target/screens");
		dir.mkdirs();
		for (File old : dir.listFiles()) old.delete();
		for (int n = 1; n <= screens && name != null; n++) {
			intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), name);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(name).asSubclass(Activity.class), intent).setup();
			Activity activity = controller.get();
			Intent next = null;
			for (long s = 0; s < seconds && next == null; s++) {
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				Thread.sleep(1000); // real time for the app's own threads (network, AsyncTasks)
				runServices();
				next = Shadows.shadowOf(activity).getNextStartedActivity();
			}
			View click = find(activity, System.getProperty("click", ""));
			if (next == null && click != null) {
				System.out.println("   click @" + System.getProperty("click"));
				click.performClick();
				for (long s = 0; s < seconds && next == null; s++) {
					Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
					next = Shadows.shadowOf(activity).getNextStartedActivity();
				}
			}
			show(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
			if (next == null || next.getComponent() == null) break;
			intent = next;
			name = next.getComponent().getClassName();
		}
	}

	// Runs the app's own services that were started (downloads): Robolectric starts none by itself.
	private static void runServices() throws Exception {
		Intent started;
		while ((started = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (started.getComponent() != null && started.getComponent().getPackageName().equals(
					org.robolectric.RuntimeEnvironment.getApplication().getPackageName())) {
				ShellTestBase.startService(started);
			}
		}
	}

	// The first visible view whose id has this name, on a screen that started nothing by itself.
	private static View find(Activity activity, String name) {
		int id = name.isEmpty() ? 0 : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		View view = id == 0 ? null : activity.findViewById(id);
		return view != null && view.isShown() ? view : null;
	}

	private static void show(Activity activity, File png) throws Exception {
		System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		View root = activity.getWindow().getDecorView();
		if (root.isLayoutRequested() && root.getWidth() > 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
			root.layout(0, 0, root.getWidth(), root.getHeight());
		}
		print(root, "  ");
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   saved " + png);
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) return;
		String id = view.getId() == View.NO_ID ? "" : idName(view);
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (!id.isEmpty() || !text.isEmpty())
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	private static String idName(View view) {
		try {
			return "@" + view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return "#" + view.getId();
		}
	}
}

/*
 * Robolectric tests for two image helpers: one rounds a bitmap's corners, and a task writes a
 * bitmap to a file and then offers it through a chooser intent.
 */
package com.gi.androidutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.gi.androidutilities.gui.ImageUtils;
import com.gi.androidutilities.utils.image.SaveImageTask;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void roundedCornerBitmap() {
		Bitmap square = Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565);
		square.eraseColor(Color.RED);
		// The result keeps 40 by 30 pixels but is a new ARGB_8888 bitmap, so it can hold
		// transparent corners, and the RGB_565 source is left unrecycled.
		Bitmap rounded = ImageUtils.getRoundedCornerBitmap(square, 10);
		assertEquals(40, rounded.getWidth());
		assertEquals(30, rounded.getHeight());
		assertEquals(Bitmap.Config.ARGB_8888, rounded.getConfig());
		assertTrue(rounded != square && !square.isRecycled());
	}

	@Test
	public void saveImageTaskWritesItsFileAndOffersIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bitmap image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		File folder = new File(tmp.getRoot(), "shots");
		// get() blocks until the background save ends; the chooser is started afterwards through
		// the main looper, so the looper is drained before the intent is checked.
		new SaveImageTask(activity, image, folder.getAbsolutePath(), "page1", "jpg", Bitmap.CompressFormat.JPEG)
				.execute(new Intent[] {}).get();
		ShadowLooper.idleMainLooper();
		// The file name joins the given name and extension with a dot, so page1 and jpg give
		// page1.jpg, inside a shots folder that did not exist before.
		File file = new File(folder, "page1.jpg");
		assertTrue(file.isFile());
		assertEquals(8, BitmapFactory.decodeFile(file.getPath()).getWidth());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
	}
}

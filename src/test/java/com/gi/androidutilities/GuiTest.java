/*
 * Robolectric tests for three GUI helpers: the menu-key toggle of a tabbed menu activity, two
 * gallery adapters, and a referrer broadcast receiver. TabsActivity gives MultiTabsMenu a layout
 * that holds a view under the platform tabs id, and the menu key hides and shows that view. The
 * adapter test writes two small PNG files to a temporary folder. It checks that positions wrap
 * around the file list, that each view gets a density-scaled width, and that an empty list still
 * yields a view with no image. The receiver test subclasses the receiver and asserts on the field
 * it fills from the intent.
 */
package com.gi.androidutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gi.androidutilities.ads.BaseBroadcastReceiverReferrer;
import com.gi.androidutilities.gui.MultiTabsMenu;
import com.gi.androidutilities.gui.gallery.adapter.FileGalleryAdapter;
import com.gi.androidutilities.gui.gallery.adapter.ResourceGalleryAdapter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuiTest {

	/**
	 * A fresh temporary folder for each test, deleted by JUnit afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	public static class TabsActivity extends MultiTabsMenu {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Sets the inherited hostContext field to this activity before any key event is sent.
			hostContext = this;
			LinearLayout root = new LinearLayout(this);
			View tabs = new LinearLayout(this);
			// The strip is looked up by android.R.id.tabs, the view the menu key hides and shows
			// in the test below.
			tabs.setId(android.R.id.tabs);
			root.addView(tabs);
			setContentView(root);
		}
	}

	@Test
	public void menuKeyHidesAndShowsTheTabs() {
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		View tabs = activity.findViewById(android.R.id.tabs);
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		// The first menu press hides the strip as GONE, and the second press brings it back.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		assertEquals(View.GONE, tabs.getVisibility());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		// Visible while the show animation plays: on a device a GONE view never runs its animation.
		assertEquals(View.VISIBLE, tabs.getVisibility());
	}

	@Test
	public void galleryAdaptersGiveViewsForTheirItems() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String[] paths = new String[2];
		for (int i = 0; i < paths.length; i++) {
			File file = tmp.newFile(i + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			paths[i] = file.getPath();
		}
		FileGalleryAdapter files = new FileGalleryAdapter(context, paths);
		ImageView first = (ImageView) files.getView(0, null, null);
		// Position 2 of a two-file list returns the very same drawable as position 0, so positions
		// wrap around the list and each file's drawable is reused rather than decoded again.
		ImageView third = (ImageView) files.getView(2, null, null);
		assertNotNull(first.getDrawable());
		assertSame(first.getDrawable(), third.getDrawable());
		assertNotSame(first.getDrawable(), ((ImageView) files.getView(1, null, null)).getDrawable());
		// The width is 120 dp in pixels: 120 at density 1.0 and 180 at 1.5, compared with a
		// tolerance of one pixel.
		assertEquals(120 * context.getResources().getDisplayMetrics().density, first.getLayoutParams().width, 1);
		// An empty path list still returns an ImageView for any position, here 5, but with no
		// drawable.
		assertNull(((ImageView) new FileGalleryAdapter(context, new String[0]).getView(5, null, null)).getDrawable());

		ResourceGalleryAdapter resources = new ResourceGalleryAdapter(context,
				new int[] {android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_delete});
		// Position 3 lies past the two resources yet still gives a bitmap drawable, and getCount
		// reports Integer.MAX_VALUE rather than the array length.
		ImageView view = (ImageView) resources.getView(3, null, null);
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		assertEquals(Integer.MAX_VALUE, resources.getCount());
	}

	@Test
	public void referrerReceiverReadsItsExtra() {
		// The assertion sits inside onReceive, after super.onReceive, which is where pushId has
		// been filled from the referrer extra.
		BaseBroadcastReceiverReferrer receiver = new BaseBroadcastReceiverReferrer() {
			@Override
			public void onReceive(Context context, Intent intent) {
				super.onReceive(context, intent);
				assertEquals("utm_source=push&id=42", pushId);
			}
		};
		// The intent carries the install referrer action and a referrer extra; pushId is expected
		// to hold the whole extra string, unparsed.
		receiver.onReceive(RuntimeEnvironment.getApplication(),
				new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=push&id=42"));
	}
}

/*
 * Tests the home screen activity that lists the main app and the related apps with cover images,
 * plays music, shows a welcome promotion once and opens store links and the player. Each test
 * starts Home through Robolectric and waits until the list view turns visible, which marks the
 * catalogue as loaded. The waitFor and runDownloads helpers come from ShellTestBase.
 */
package com.selnodor.multi.pocoyopuertas;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gi.compatlibrary.loader.model.ListEntry;
import com.gi.homecollection.HomeCollection;
import com.gi.homecollection.model.controller.ApplicationEntryLoaderController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HomeTest extends ShellTestBase {

	@Before
	public void music() {
		// Covers cached by an earlier test of this process would stand for downloads never run.
		ApplicationEntryLoaderController.cleanUpStatic();
		// Each media source reports an hour of length, so the music does not end during a test.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/**
	 * The controller is kept so a test can recreate the same activity after start.
	 */
	private org.robolectric.android.controller.ActivityController<Home> controller;

	private Home start() throws Exception {
		controller = Robolectric.buildActivity(Home.class).setup();
		final Home home = controller.get();
		// Row lookups in the tests only work once the list is visible, so every test waits for
		// this first.
		waitFor(() -> home.findViewById(android.R.id.list).getVisibility() == View.VISIBLE);
		return home;
	}

	@Test
	public void showsTheCatalogueWithItsCovers() throws Exception {
		final Home home = start();
		ListView list = (ListView) home.findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		// The main app alone on the first row, then the four related apps: 7 entries, 3 rows.
		assertEquals(3, adapter.getCount());
		// A reload hands the list in again: the covers' receivers stay registered once.
		HomeCollection.CollectionListAdapter entries = (HomeCollection.CollectionListAdapter) adapter;
		// Copies every real entry out of the adapter, where getRealSize counts entries rather than
		// rows, so that setData gets the same list a reload would.
		List<ListEntry> again = new ArrayList<ListEntry>();
		for (int i = 0; i < entries.getRealSize(); i++) again.add(entries.customGetItem(i));
		entries.setData(again);
		// Counting the receivers that have the download action shows that setData did not register
		// a second receiver for the same covers.
		assertEquals(1, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(wrapper -> wrapper.intentFilter.hasAction("Broadcast_Item_Downloaded")).count());
		runDownloads();
		// Waits until the cover for entry 2 is cached before reading the image view.
		waitFor(() -> ApplicationEntryLoaderController.covers.get(2L) != null);
		// The list's second row: the first three related apps.
		ImageView cover = (ImageView) list.getChildAt(1 - list.getFirstVisiblePosition())
				.findViewById(R.id.rowItemOne).findViewById(R.id.imageViewBanner);
		// assertSame shows that the image view holds the cached bitmap object itself, not a copy.
		assertSame(ApplicationEntryLoaderController.covers.get(2L), ((BitmapDrawable) cover.getDrawable()).getBitmap());
	}

	@Test
	public void mutesAndUnmutesItsMusic() throws Exception {
		Home home = start();
		View on = home.findViewById(R.id.btn_sound_on);
		View off = home.findViewById(R.id.btn_sound_off);
		on.performClick();
		// The two buttons swap visibility on each click: on hides itself and shows off, and off
		// does the reverse.
		assertEquals(View.GONE, on.getVisibility());
		assertEquals(View.VISIBLE, off.getVisibility());
		off.performClick();
		assertEquals(View.VISIBLE, on.getVisibility());
		assertEquals(View.GONE, off.getVisibility());
	}

	@Test
	public void showsTheWelcomePromotionOnce() throws Exception {
		Home home = start();
		final FrameLayout welcome = (FrameLayout) home.findViewById(R.id.welcomeWebview);
		waitFor(() -> welcome.getVisibility() == View.VISIBLE);
		WebView page = (WebView) welcome.getChildAt(0);
		String url = Shadows.shadowOf(page).getLastLoadedUrl();
		// The promotion page URL is built on the services host property, with promotion 7 and a
		// query after it.
		assertTrue(url, url.startsWith(System.getProperty("services.host") + "/api/1/promotions/promotion_id/7?"));

		// A second start in the same process must not show the promotion again; two seconds of
		// looper time give it the chance to appear if it would.
		Home again = start();
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals(View.GONE, again.findViewById(R.id.welcomeWebview).getVisibility());
	}

	@Test
	public void opensARelatedAppsStoreLinkAndThePlayerFromTheBanner() throws Exception {
		Home home = start();
		ListView list = (ListView) home.findViewById(android.R.id.list);
		// getView builds row 1 fresh, so its banners can be clicked without scrolling the list.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.rowItemTwo).findViewById(R.id.bannerContainer).performClick();
		Intent store = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The second item of row 1 opens its store page through ACTION_VIEW.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.books.sea", store.getDataString());

		home.findViewById(R.id.imageViewMainAppBanner).performClick();
		Intent player = Shadows.shadowOf(home).getNextStartedActivity();
		assertNotNull(player);
		assertEquals(Main.class.getName(), player.getComponent().getClassName());
	}

	@Test
	public void aRecreatedHomeKeepsItsFragmentAndPausesItsMusic() throws Exception {
		start();
		// recreate destroys the activity and creates it again, as a configuration change does.
		controller.recreate();
		final Home home = controller.get();
		waitFor(() -> home.findViewById(android.R.id.list).getVisibility() == View.VISIBLE);
		// Losing window focus pauses the music, which is checked on the private player of the
		// fragment that the recreated activity kept.
		home.onWindowFocusChanged(false);
		java.lang.reflect.Field music = HomeCollection.CollectionAppFragment.class.getDeclaredField("mPlayer");
		music.setAccessible(true);
		assertFalse(((android.media.MediaPlayer) music.get(home.getSupportFragmentManager().findFragmentById(R.id.motherOfGod))).isPlaying());
		home.findViewById(R.id.imageViewMainAppBanner).performClick();
		assertEquals(Main.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}

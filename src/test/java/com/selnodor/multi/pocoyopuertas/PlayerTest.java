/*
 * Tests the book player activity with a test book from the assets: its splash, scene navigation,
 * exit dialog, options screen, purchase, side promotions, custom commands, pushes and audio focus.
 * play builds the activity, waits for the splash dialog to close and for the first scene p01, and
 * keeps the engine facade and its book view for the checks. end takes down what play started in
 * Android's order, then ends the facade and clears the shared collection, so the next test does
 * not start with a book still running. Most interactions are followed by idle, which advances the
 * main looper by one second so that posted work runs before the assertions.
 */
package com.selnodor.multi.pocoyopuertas;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.gi.homecollection.HomeCollection;
import com.gi.homecollection.ws.impl.CollectionService;
import com.gi.selnodor.standalone.billing.PtStandaloneBillingAgreeActivity;
import com.gi.touchybooksmotor.BookEngineTest;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.tb.touchybooksstandalone.menu.StandaloneOptionsMenu;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlayerTest extends ShellTestBase {

	/** The player, reading the test book from its assets folder "book/" (the app's own book sits at the root). */
	public static class TestBookMain extends Main {
		@Override
		protected String getInternalMainFolder() {
			return "book/";
		}
	}

	/**
	 * The controller is kept so the tests can drive lifecycle steps such as pause and resume by
	 * hand.
	 */
	ActivityController<TestBookMain> controller;
	TestBookMain main;
	/**
	 * The engine's shared facade, fetched after setup; it reports the current scene and the pause
	 * state.
	 */
	TBMFacade facade;
	ViewGroup book;

	@Before
	public void host() {
		// A mounted external storage lets the player read and write files there, as the promotion
		// cache and the saved pictures need.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// An hour of length per source keeps sounds from completing during a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** Starts the player and waits for the book's first scene and the end of the splash's fade. */
	void play() throws Exception {
		controller = Robolectric.buildActivity(TestBookMain.class).setup();
		main = controller.get();
		facade = TBMFacade.sharedTBMFacade();
		final Dialog splash = ShadowDialog.getLatestDialog();
		// The splash dialog carries a view of id 75; finding it shows that the latest dialog is
		// that splash.
		assertNotNull(splash.findViewById(75));
		// The dialog closing marks the end of the fade, and the first scene name is checked only
		// after that.
		waitFor(() -> !splash.isShowing());
		assertEquals("p01", facade.currentSceneName());
		book = facade.getTbookView();
	}

	/** Ends what the test started: the player as Android does (paused, stopped, destroyed), then its book. */
	@After
	public void end() {
		// An activity the test already destroyed is skipped, so its lifecycle is not run twice.
		if (controller != null && !main.isDestroyed()) controller.pause().stop().destroy();
		if (facade != null) facade.end();
		HomeCollection.collection = null;
	}

	/**
	 * Sends the key straight to onKeyDown and then idles, so the handling posted to the main
	 * looper is done before the next check.
	 */
	private void key(int code) {
		main.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		idle();
	}

	private static void idle() {
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}

	/**
	 * Returns the first direct child of the book view that is an ImageView whose drawable was
	 * created from the given resource id, or null if there is none.
	 */
	private View buttonWith(int drawable) {
		for (int i = 0; i < book.getChildCount(); i++) {
			View child = book.getChildAt(i);
			if (child instanceof android.widget.ImageView && ((android.widget.ImageView) child).getDrawable() != null
					&& Shadows.shadowOf(((android.widget.ImageView) child).getDrawable()).getCreatedFromResId() == drawable) return child;
		}
		return null;
	}

	@Test
	public void playsTheBookWithSplashFadeBandsAndButtons() throws Exception {
		play();
		// The scene is narrower than this portrait screen: a band above and one below.
		assertNotNull(book.findViewById(20130113));
		assertNotNull(book.findViewById(20130112));
		assertNotNull(buttonWith(R.drawable.options));
		assertEquals(View.VISIBLE, book.findViewById(68).getVisibility());
		// Without the purchase, no "more books" button.
		assertNull(buttonWith(R.drawable.ico_promotional));
	}

	@Test
	public void backOpensTheExitDialogWhereNoResumesAndYesEndsThePlayer() throws Exception {
		play();
		// Back pauses the book and opens the exit dialog; No closes it and resumes the book.
		key(KeyEvent.KEYCODE_BACK);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(facade.getIsPaused());
		exit.findViewById(R.id.LinearLayoutDialogExitNo).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertFalse(facade.getIsPaused());

		key(KeyEvent.KEYCODE_BACK);
		ShadowDialog.getLatestDialog().findViewById(R.id.LinearLayoutDialogExitYes).performClick();
		idle();
		// Yes brings back the splash with id 75, and then the activity finishes.
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(75));
		waitFor(() -> main.isFinishing());
	}

	@Test
	public void optionsJumpToASceneSwitchSoundEffectsAndExitOnce() throws Exception {
		play();
		key(KeyEvent.KEYCODE_MENU);
		// The options screen is only recorded as started for a result, so the test builds it
		// itself with the same intent.
		Intent open = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(StandaloneOptionsMenu.class.getName(), open.getComponent().getClassName());
		StandaloneOptionsMenu options = Robolectric.buildActivity(StandaloneOptionsMenu.class, open).setup().get();
		// The options screen covers the player; each result comes before the player resumes.
		controller.pause();

		ViewGroup tabs = (ViewGroup) options.findViewById(android.R.id.tabs);
		// Sound effects, rate (has_rate), exit, back.
		assertEquals(4, tabs.getChildCount());
		// Clicking the first tab toggles sound effects, so the state afterwards must be the
		// opposite of the state before.
		boolean effects = facade.areSoundsEffectsEnabled();
		tabs.getChildAt(0).performClick();
		assertEquals(!effects, facade.areSoundsEffectsEnabled());

		GridView scenes = (GridView) options.findViewById(R.id.scenes_grid);
		// The grid has one cell per navigable scene.
		assertEquals(facade.navigableScenesCount().intValue(), scenes.getAdapter().getCount());
		// Clicking position 2 finishes the options screen with a result; handing that result to
		// main and resuming moves the book to scene index 2.
		scenes.performItemClick(null, 2, 2);
		assertTrue(options.isFinishing());
		Intent result = Shadows.shadowOf(options).getResultIntent();
		Shadows.shadowOf(main).receiveResult(open, Shadows.shadowOf(options).getResultCode(), result);
		controller.resume();
		waitFor(() -> facade.currentSceneIndex() == 2);
		idle();

		// Counting the shown dialogs before the exit result lets the check below catch a second
		// splash if the result were handled twice.
		int dialogs = ShadowDialog.getShownDialogs().size();
		controller.pause();
		Shadows.shadowOf(main).receiveResult(open, StandaloneOptionsMenu.RESULT_EXIT, null);
		controller.resume();
		idle();
		// One exit splash: the result is handled once.
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		waitFor(() -> main.isFinishing());
		// Destroys this player so that the next play starts a new activity on the same book.
		controller.pause().stop().destroy();

		// The book opens whole again.
		play();
		// Each sprite of the first scene must have a width above zero, which shows its frames
		// loaded again after the earlier exit.
		for (String sprite : Arrays.asList("bg", "ball", "box", "door"))
			assertTrue(sprite, BookEngineTest.node(sprite).getContentSize().width > 0);
	}

	@Test
	public void removeAdsOpensThePurchaseDialogUnpaidAndABuyerGetsMoreBooks() throws Exception {
		play();
		// The view of id 68 opens the purchase screen for a result.
		book.findViewById(68).performClick();
		Intent buy = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(PtStandaloneBillingAgreeActivity.class.getName(), buy.getComponent().getClassName());
		// A cancelled purchase leaves view 68 visible and adds no more-books button.
		Shadows.shadowOf(main).receiveResult(buy, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(View.VISIBLE, book.findViewById(68).getVisibility());
		assertNull(buttonWith(R.drawable.ico_promotional));

		// A purchase made by the test: the dialog answers OK.
		PtStandaloneBillingAgreeActivity.markPurchased(main, "remove_ads");
		// Once the purchase is recorded, an OK result hides view 68 and adds the ico_promotional
		// button.
		Shadows.shadowOf(main).receiveResult(buy, Activity.RESULT_OK, new Intent());
		idle();
		assertEquals(View.GONE, book.findViewById(68).getVisibility());
		buttonWith(R.drawable.ico_promotional).performClick();
		idle();
		Dialog more = ShadowDialog.getLatestDialog();
		// The button of the more-books dialog opens the store through ACTION_VIEW.
		more.findViewById(R.id.LinearLayoutDialogIrAMasTouchy).performClick();
		Intent store = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
	}

	@Test
	public void sidePromotionsSlideInAndOpenTheirLink() throws Exception {
		play();
		// Gives the player a collection with promotions to show; end clears it again.
		HomeCollection.collection = new CollectionService(main).getCollection();
		// The second promotion comes first; its image is already in the promotions' cache folder.
		File promos = new File(Environment.getExternalStorageDirectory(), ".HomeCollection/promos");
		promos.mkdirs();
		// The cached image is stored under the promotion's id, so the player finds it without a
		// download.
		Files.copy(new File("stubs/services-data/images/promo9-small.png").toPath(), new File(promos, "9.png").toPath());
		// The pause and resume are what make the player show the promotion view here.
		controller.pause().resume();
		// The promotion view, id 20121108, is added to the book view once it is ready, and its
		// container opens the promotion's link.
		waitFor(() -> book.findViewById(20121108) != null);
		book.findViewById(20121108).findViewById(R.id.promoDialogContainer).performClick();
		Intent promo = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.books.promo9", promo.getDataString());
	}

	@Test
	public void bookCommands() throws Exception {
		play();
		// exit_and_show_description starts exactly one ACTION_VIEW activity.
		main.performCustomCommand("exit_and_show_description", null);
		assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(main).getNextStartedActivity().getAction());
		// The store page opens once.
		assertNull(Shadows.shadowOf(main).getNextStartedActivity());

		// The arguments go_to_google and gold build a store link to the gold package.
		main.performCustomCommand("external_link", Arrays.<Object>asList("go_to_google", "gold"));
		assertEquals("https://play.google.com/store/apps/details?id=com.gi.selnodor.gold",
				Shadows.shadowOf(main).getNextStartedActivity().getDataString());

		// Changing the language stores es in the language_menu preferences and leaves the book on
		// scene p01.
		main.performCustomCommand("change_language", Arrays.<Object>asList("es"));
		idle();
		assertEquals("es", main.getSharedPreferences("language_menu", Context.MODE_PRIVATE).getString("language", null));
		assertEquals("p01", facade.currentSceneName());

		facade.pushSceneNamed("g_coloring");
		idle();
		// saveToDisk with canvas writes one picture into Pictures on external storage; the check
		// polls because the file may appear later.
		main.performCustomCommand("saveToDisk", Arrays.<Object>asList("canvas"));
		final File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
		waitFor(() -> pictures.list() != null && pictures.list().length == 1);
	}

	@Test
	public void dpadStepsThroughTheScenes() throws Exception {
		play();
		// Right on the first scene is ignored.
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// Not from the start scene.
		assertEquals("p01", facade.currentSceneName());
		// From index 1, right moves to index 2 and left goes back to index 1.
		facade.goToSceneAtIndex(1);
		idle();
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(2, facade.currentSceneIndex().intValue());
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(1, facade.currentSceneIndex().intValue());
	}

	/**
	 * Sends the push receive action to the app's own package with the message as an extra, then
	 * idles so the receiver runs.
	 */
	private static void push(Context app, String message) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", message));
		idle();
	}

	@Test
	public void aPushShowsAsANotificationByWhatThePlayerRegisteredNotBefore() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		push(app, "Nuevo cuento");
		// Before the player has registered, a push shows nothing.
		assertEquals(0, Shadows.shadowOf(notifications).size());

		// Sets a fixed device id for the registration the player makes.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		play();
		// Waits until the player has started the registration service.
		waitFor(() -> Shadows.shadowOf(app).getAllStartedServices().stream()
				.anyMatch(started -> "com.google.android.c2dm.intent.REGISTER".equals(started.getAction())));
		// The player ends before the push comes, as when a push starts a new process.
		end();
		facade = null;
		// A push without a message shows nothing, while one with text gives a notification with
		// that text, the app icon and a content intent that opens Splash.
		push(app, null);
		assertEquals(0, Shadows.shadowOf(notifications).size());
		push(app, "Nuevo cuento");
		Notification notification = Shadows.shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Nuevo cuento", Shadows.shadowOf(notification).getContentText().toString());
		assertEquals(R.drawable.icono, notification.icon);
		assertEquals(new ComponentName(app, Splash.class),
				Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent());
	}

	@Test
	public void takesAndGivesBackAudioFocusAndFreesMemoryWhenLow() throws Exception {
		play();
		ShadowAudioManager audio = Shadows.shadowOf((AudioManager) main.getSystemService(Context.AUDIO_SERVICE));
		// The listener the player passed when it requested audio focus; a pause must abandon focus
		// with that same listener.
		AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
		assertNotNull(focus);
		controller.pause();
		assertTrue(focus == audio.getLastAbandonedAudioFocusListener());
		controller.resume();

		CCSpriteFrameCache frames = CCSpriteFrameCache.sharedSpriteFrameCache();
		// onLowMemory replaces the shared sprite frame cache, so a different instance is returned
		// afterwards.
		main.onLowMemory();
		assertNotSame(frames, CCSpriteFrameCache.sharedSpriteFrameCache());
	}
}

/*
 * Runs the test book through the engine's shared facade under Robolectric and checks scene
 * changes, touches, drags, sounds, read modes, subtitles, labels and navigation. BookActivity
 * hosts the facade's book view and records the delegate callbacks, which the tests compare as
 * strings. Each test opens the book with open(), which calls inincializeTBMFacade, readData,
 * ebookVersionIsSupported, setTBookContentPath and run in that order, idling the main looper
 * between steps so posted work can run. Helpers find actors in the scene manager's current scene
 * and turn scene points into view touch events. tearDown ends the shared facade after every test.
 */
package com.gi.touchybooksmotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import android.view.MotionEvent;
import android.view.View;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.GINavigableScene;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.managers.TBMSceneManager;
import com.gi.touchybooksmotor.managers.TBMSoundManager;
import com.gi.touchybooksmotor.managers.delegate.IGIPageChangeDelegate;
import com.gi.touchybooksmotor.modules.MTXParser;
import com.gi.touchybooksmotor.modules.data.MTXNote;
import com.gi.touchybooksmotor.nodes.IGINodeWrapperLabel;
import com.gi.touchybooksmotor.nodes.TBMNodeWrapperScroll;
import com.gi.touchybooksmotor.utils.sound.SimpleAudioEngine;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.facade.delegate.TBMFacadeDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The book engine's jobs, on the test book (src/test/assets/book, res/raw/raw_book), driven the way the
 * player's loader task drives the facade, from a plain activity that hosts the book view.
 */
@RunWith(RobolectricTestRunner.class)
public class BookEngineTest {

	/** Hosts the book view and records what the engine tells its delegate. */
	public static class BookActivity extends Activity implements TBMFacadeDelegate {
		/**
		 * One "index:name" entry per onChangeScene call, so the list prints as, for example,
		 * "[0:p01, 1:p02]".
		 */
		final List<String> scenes = new ArrayList<String>();
		/**
		 * Custom command names, with the target list appended only when it is non-empty, e.g.
		 * "drop" or "saveToDisk[canvas]".
		 */
		final List<String> commands = new ArrayList<String>();
		/**
		 * Counts onEnterScene calls; opening the book once should leave it at 1.
		 */
		int entered;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The view comes from the shared facade, and the delegate and activity are set on that
			// same instance, so callbacks from any test land in this activity.
			setContentView(TBMFacade.sharedTBMFacade().tBookView(this));
			TBMFacade.sharedTBMFacade().setFacadeDelegate(this);
			TBMFacade.sharedTBMFacade().setActivity(this);
		}

		/** Robolectric gives no obb folder; the expansion files are looked for here. */
		@Override
		public File getObbDir() {
			// bookFromAnExpansionZip writes its main obb file into this folder.
			return new File(getFilesDir(), "obb");
		}

		public void onChangeScene(int sceneIndex, String sceneName, ITBMFacade.TBMFacadeReadMode readMode, boolean sounds) {
			scenes.add(sceneIndex + ":" + sceneName);
		}

		public void onEnterScene() {
			entered++;
		}

		public void performCustomCommand(String comm, List<Object> targets) {
			// List.toString supplies the bracketed suffix, so a command with targets reads like
			// "name[a, b]".
			commands.add(targets == null || targets.isEmpty() ? comm : comm + targets);
		}
	}

	BookActivity activity;
	TBMFacade facade;

	@Before
	public void setUp() {
		// External storage must read as mounted for openExternal to copy the book there and for
		// the engine to load it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every media source reports a 60000 ms duration with no preparation delay, so a sound
		// started during a test is still counted as playing after the idles used here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// setup() takes the activity through create, start and resume, so onCreate has installed
		// the view and delegate before any test runs.
		activity = Robolectric.buildActivity(BookActivity.class).setup().get();
		facade = TBMFacade.sharedTBMFacade();
	}

	@After
	public void tearDown() {
		// The facade is a shared instance that the next test's setUp fetches again, so it is ended
		// after each test.
		facade.end();
	}

	static void idle(long ms) {
		// Advances the main looper's clock by ms and runs whatever falls due in that time; the
		// engine's actions and transitions only progress through these calls.
		ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Loads and runs the book the way the player's loader task does. */
	boolean open(String folder, ITBMFacade.LocationResources location) throws Exception {
		// Uses the default load file name; bookFromResRaw passes its own.
		return open(folder, location, "load.plist");
	}

	boolean open(String folder, ITBMFacade.LocationResources location, String load) throws Exception {
		// Initialisation comes first, as in every test here, so readData resolves load against the
		// given folder and location.
		facade.inincializeTBMFacade(activity, folder, "", folder, "", load, location);
		HashMap<String, Object> data = facade.readData(load, location);
		// Null data or an unsupported motor version makes open return false without starting the
		// book; bookForANewerEngineIsRefused shows that a motorVersion of "1.12" is refused.
		if (data == null || !facade.ebookVersionIsSupported(data)) {
			return false;
		}
		// Unlike GamesTest, no metadata map is passed here.
		facade.setTBookContentPath(activity, folder, "", folder, "", load, "iPad", null, data, location, false, false);
		// The short idle lets the content setup finish before run; the longer one after run lets
		// the first scene enter, so the delegate has already recorded "0:p01".
		idle(100);
		facade.run();
		idle(500);
		return true;
	}

	static GIActor actor(String name) {
		// Searches the current scene's children by name; a missing actor gives null, which the
		// caller then dereferences.
		return GIEbookModelLocator.gSceneManager.currentScene().childByName(name);
	}

	public static CCNode node(String name) {
		return actor(name).getNode().getCc2dNode();
	}

	/** Sends touches to the book's view at the centre of the actor's node, moved by (dx, dy) in scene points. */
	static void touch(String name, float dx, float dy, int... actions) {
		CCNode node = node(name);
		// Takes the centre of the node's content box plus the offset and converts it to scene
		// points; for a 100x100 node with dx 10 this converts (60, 50).
		CGPoint p = node.convertToWorldSpace(node.getContentSize().width / 2 + dx, node.getContentSize().height / 2 + dy);
		View view = CCDirector.sharedDirector().getOpenGLView();
		CGSize win = CCDirector.sharedDirector().winSize();
		for (int action : actions) {
			// Scene y grows upward and view y downward, so y becomes win.height - p.y, and both
			// axes are scaled from winSize points to view pixels; with a 1024x768 scene on a
			// 2048x1536 view, p = (100, 700) becomes (200, 136).
			view.dispatchTouchEvent(MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action,
					p.x * view.getWidth() / win.width, (win.height - p.y) * view.getHeight() / win.height, 0));
		}
		// Every touch call ends with 100 ms of idle time so the touch handlers and the actions
		// they start get to run.
		idle(100);
	}

	static void tap(String name) {
		touch(name, 0, 0, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
	}

	/** Copies the test book from the assets to external storage and opens it there. */
	void openExternal() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "book");
		folder.mkdirs();
		// Every file listed under assets/book is copied into the same folder on external storage,
		// overwriting anything a previous test left.
		for (String name : activity.getAssets().list("book")) {
			try (InputStream in = activity.getAssets().open("book/" + name)) {
				Files.copy(in, new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		assertTrue(open("book/", ITBMFacade.LocationResources.In_external_storage));
	}

	static boolean playing(String file) {
		// Resolves the file to the path the sound manager keys its channels by; a sound counts as
		// playing only when at least one channel is stored for that path.
		String path = GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource(file, ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeSound);
		List<?> channels = TBMSoundManager.sharedSoundManager().storageForSoundFile(path);
		return channels != null && !channels.isEmpty();
	}

	@Test
	public void bookFromAssetsRunsItsFirstScene() throws Exception {
		assertTrue(open("book/", ITBMFacade.LocationResources.In_assets));
		assertEquals("p01", facade.currentSceneName());
		// Exactly one scene change, to index 0, and one scene entry follow opening.
		assertEquals("[0:p01]", activity.scenes.toString());
		assertEquals(1, activity.entered);
	}

	@Test
	public void touchRunsTheActorsTouchActions() throws Exception {
		openExternal();
		CGPoint start = node("ball").getPosition();
		tap("ball");
		// Three seconds let the touch actions finish: the ball should then be moved by (200, 50),
		// rotated 90, scaled 4, in state "bounced", fully opaque, showing the frame whose rect
		// starts at x 100, with the boing effect playing.
		idle(3000);
		CCNode ball = node("ball");
		assertEquals(start.x + 200, ball.getPosition().x, 0.5);
		assertEquals(start.y + 50, ball.getPosition().y, 0.5);
		assertEquals(90, ball.getRotation(), 0.01);
		assertEquals(4, ball.getScaleX(), 0.01);
		assertEquals("bounced", actor("ball").getState());
		assertEquals(255, ((CCSprite) ball).getOpacity());
		assertEquals(100, ((CCSprite) ball).displayedFrame().getRectRef().origin.x, 0.01);
		assertTrue(playing("fx_boing.wav"));
	}

	@Test
	public void dragAndDropRunTheirEvents() throws Exception {
		openExternal();
		touch("box", 0, 0, MotionEvent.ACTION_DOWN);
		touch("box", 10, 0, MotionEvent.ACTION_MOVE);
		// The second move and the up are sent at +20 after a move at +10; the delegate should see
		// dragBegin, dragging and drop in that order.
		touch("box", 20, 0, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		idle(200);
		assertEquals("[dragBegin, dragging, drop]", activity.commands.toString());
	}

	@Test
	public void targetsAndRemovalsSkipActorsThatAreNotThere() throws Exception {
		openExternal();
		// The door doesn't touch the box, so the scene's entry doesn't run on it.
		ArrayList<HashMap<String, Object>> targets = new ArrayList<HashMap<String, Object>>();
		for (String name : new String[] {"scene", "door"}) {
			HashMap<String, Object> target = new HashMap<String, Object>();
			target.put("actor", name);
			target.put("action", "touch");
			targets.add(target);
		}
		String before = actor("door").getState();
		// The box runs the "dragging" event over both targets, and the door's state must stay the
		// same.
		actor("box").searchTargetAndRunAction(targets, "dragging");
		idle(100);
		assertEquals(before, actor("door").getState());
		GIActor scene = GIEbookModelLocator.gSceneManager.currentScene();
		int children = scene.getChildren().size();
		// Removing a name that is not a child leaves the child count unchanged.
		scene.removeChildNamed("no_such_actor");
		assertEquals(children, scene.getChildren().size());
	}

	@Test
	public void touchOfAStateRunsItsOwnEvent() throws Exception {
		openExternal();
		// The first tap only changes the door to "open" and sends no command; the second tap runs
		// the "open" state's own touch event, which sends "opened" and puts the door at z-order 7.
		tap("door");
		idle(100);
		assertEquals("open", actor("door").getState());
		assertTrue(activity.commands.isEmpty());
		tap("door");
		idle(100);
		assertEquals("[opened]", activity.commands.toString());
		assertEquals(7, node("door").getZOrder());
	}

	@Test
	public void bookForANewerEngineIsRefused() throws Exception {
		facade.inincializeTBMFacade(activity, "book/", "", "book/", "", "load.plist", ITBMFacade.LocationResources.In_assets);
		HashMap<String, Object> data = facade.readData("load.plist", ITBMFacade.LocationResources.In_assets);
		// Only the version key of the read map is replaced before the check.
		data.put("motorVersion", "1.12");
		assertFalse(facade.ebookVersionIsSupported(data));
	}

	@Test
	public void bookFromExternalStorageRunsWithMusicAndVoice() throws Exception {
		openExternal();
		assertEquals("p01", facade.currentSceneName());
		assertTrue(playing("voice_p1.wav"));
		// The background music path must come from the external copy of the book.
		assertTrue(TBMSoundManager.sharedSoundManager().getCurrentBgMusic().endsWith("book/music.wav"));
	}

	@Test
	public void bookFromResRaw() throws Exception {
		// The raw-resource book is opened with an empty folder and its own load file.
		assertTrue(open("", ITBMFacade.LocationResources.In_resources, "raw_book.plist"));
		assertEquals("r01", facade.currentSceneName());
		// This book has no games: a scene name it doesn't hold is ignored.
		facade.goToSceneNamed("no_such_scene");
		idle(500);
		assertEquals("r01", facade.currentSceneName());
	}

	@Test
	public void bookFromAnExpansionZip() throws Exception {
		// The expansion file is named main.1.<package>.obb in the obb folder and holds the book's
		// files as flat zip entries.
		File obb = new File(activity.getObbDir(), "main.1." + activity.getPackageName() + ".obb");
		obb.getParentFile().mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
			for (String name : activity.getAssets().list("book")) {
				zip.putNextEntry(new ZipEntry(name));
				try (InputStream in = activity.getAssets().open("book/" + name)) {
					in.transferTo(zip);
				}
			}
		}
		assertTrue(open("", ITBMFacade.LocationResources.In_expansion_files));
		assertEquals("p01", facade.currentSceneName());
		// A content width of 100 shows that the ball's image was read out of the zip.
		assertEquals(100, node("ball").getContentSize().width, 0.01);
	}

	@Test
	public void navigationButtonsAndFacadeCallsChangeThePage() throws Exception {
		openExternal();
		tap(GINavigableScene.K_NEXT_PAGE_ACTOR_NAME);
		idle(1500);
		assertEquals("p02", facade.currentSceneName());
		tap(GINavigableScene.K_PREV_PAGE_ACTOR_NAME);
		idle(1500);
		assertEquals("p01", facade.currentSceneName());
		facade.goToNextScene();
		idle(1000);
		facade.goToNextScene();
		idle(1000);
		assertEquals(Integer.valueOf(2), facade.currentSceneIndex());
		tap(GINavigableScene.K_REWIND_ACTOR_NAME);
		idle(1500);
		assertEquals("p01", facade.currentSceneName());
		facade.goToSceneAtIndex(2);
		idle(1000);
		facade.goToPrevScene();
		idle(1000);
		assertEquals("p02", facade.currentSceneName());
		facade.goToSceneNamed("p03");
		idle(1000);
		// Traces each step: the open gives 0:p01, next 1:p02, prev 0:p01, two goToNextScene calls
		// 1:p02 and 2:p03, rewind 0:p01, goToSceneAtIndex 2:p03, prev 1:p02, and goToSceneNamed
		// 2:p03.
		assertEquals("[0:p01, 1:p02, 0:p01, 1:p02, 2:p03, 0:p01, 2:p03, 1:p02, 2:p03]", activity.scenes.toString());
	}

	@Test
	public void pushAndPopScenes() throws Exception {
		openExternal();
		facade.goToSceneNamed("p02");
		idle(1000);
		tap("push");
		idle(1000);
		assertEquals("g01", facade.currentSceneName());
		tap("deeper");
		idle(1000);
		assertEquals("g02", facade.currentSceneName());
		tap("popall");
		idle(1000);
		assertEquals("p02", facade.currentSceneName());
		facade.pushSceneNamed("g01");
		idle(1000);
		tap("pop");
		idle(1000);
		assertEquals("p02", facade.currentSceneName());
		facade.pushSceneNamed("g01");
		idle(1000);
		facade.popScene();
		idle(1000);
		assertEquals("p02", facade.currentSceneName());
		// Two popScene commands reach the delegate over the whole push and pop sequence.
		assertEquals("[popScene, popScene]", activity.commands.toString());
	}

	@Test
	public void goToSceneActionsWithTheirTransitions() throws Exception {
		openExternal();
		facade.goToSceneNamed("p03");
		idle(1000);
		tap("back");
		// Only 50 ms pass after the tap, so the fade transition is still the running scene when it
		// is checked.
		ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof CCFadeTransition);
		idle(1000);
		assertEquals("p02", facade.currentSceneName());
		facade.goToSceneNamed("p03");
		idle(1000);
		tap("onward");
		idle(1000);
		assertEquals("p01", facade.currentSceneName());
		facade.goToSceneNamed("p03");
		idle(1000);
		tap("first");
		idle(1000);
		assertEquals("p01", facade.currentSceneName());
	}

	@Test
	public void pageChangeDelegatesCanRefuse() throws Exception {
		openExternal();
		facade.goToSceneNamed("p02");
		idle(1000);
		final List<String> asked = new ArrayList<String>();
		// This delegate refuses both directions, so the page stays p02, and each question is asked
		// once, in call order.
		TBMSceneManager.sharedTBMSceneManager().addPageChangeDelegate(new IGIPageChangeDelegate() {
			public boolean shouldChangeToNextPage() {
				asked.add("next");
				return false;
			}

			public boolean shouldChangeToPrevPage() {
				asked.add("prev");
				return false;
			}
		});
		facade.goToNextScene();
		idle(1000);
		facade.goToPrevScene();
		idle(1000);
		assertEquals("p02", facade.currentSceneName());
		assertEquals("[next, prev]", asked.toString());
	}

	@Test
	public void readItMyselfMutesVoices() throws Exception {
		openExternal();
		facade.changeReadMode(ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeMyself);
		idle(1000);
		facade.goToNextScene();
		idle(1000);
		// Changing the read mode reports the current scene again, which is why 0:p01 appears twice
		// before 1:p02.
		assertEquals("[0:p01, 0:p01, 1:p02]", activity.scenes.toString());
		// In read-it-myself mode the page voice does not play, but the ball's sound effect on p01
		// still does.
		assertFalse(playing("voice_p2.wav"));
		facade.goToPrevScene();
		idle(1000);
		tap("ball");
		assertTrue(playing("fx_boing.wav"));
	}

	@Test
	public void autoplayRunsItsEventAndIgnoresTouches() throws Exception {
		openExternal();
		facade.changeReadMode(ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay);
		idle(1000);
		// Entering autoplay sends "autoplayed", and the door stays "default" after a tap because
		// touches are ignored.
		assertEquals("[autoplayed]", activity.commands.toString());
		tap("door");
		idle(100);
		assertEquals("default", actor("door").getState());
	}

	@Test
	public void soundsCanBeSwitchedOffAndPaused() throws Exception {
		openExternal();
		TBMSoundManager sounds = TBMSoundManager.sharedSoundManager();
		// Background volume starts above zero and reads zero once music is disabled and two
		// seconds have passed.
		assertTrue(SimpleAudioEngine.sharedEngine().getBackgroundVolumeLeft() > 0);
		sounds.setBgMusicEnabled(false);
		sounds.setVoicesEnabled(false);
		idle(2000);
		assertEquals(0, SimpleAudioEngine.sharedEngine().getBackgroundVolumeLeft(), 0.001);
		assertFalse(playing("voice_p1.wav"));
		facade.enableSoundsEffects(false);
		assertFalse(facade.areSoundsEffectsEnabled());
		tap("ball");
		assertFalse(playing("fx_boing.wav"));
		facade.pause();
		assertTrue(facade.getIsPaused());
		// While paused, the tap leaves the ball where it is; after resume and two more seconds its
		// x has changed.
		CGPoint held = node("ball").getPosition();
		tap("ball");
		idle(1000);
		assertEquals(held.x, node("ball").getPosition().x, 0.01);
		facade.resume();
		idle(2000);
		assertFalse(held.x == node("ball").getPosition().x);
	}

	@Test
	public void subtitlesAppearAndLeaveOnTime() throws Exception {
		openExternal();
		// At 300 ms the first subtitle child is shown; by 1300 ms it has been replaced by the
		// second, and by 2300 ms the subtitle actor has no children.
		idle(300);
		assertTrue(actor("sub").childByName("sub_sub_1") != null);
		idle(1000);
		assertTrue(actor("sub").childByName("sub_sub_1") == null);
		assertTrue(actor("sub").childByName("sub_sub_2") != null);
		idle(1000);
		assertTrue(actor("sub").getChildren().isEmpty());
	}

	@Test
	public void subtitlesLoopWithoutADelay() throws Exception {
		openExternal();
		((com.gi.touchybooksmotor.actors.TBMActorSubtitle) actor("sub")).setPlayInLoop(true);
		idle(2300);
		boolean again = false;
		// Polls up to 20 times at 50 ms steps, one second in all, for the first subtitle to come
		// back after the first pass ends.
		for (int i = 0; i < 20 && !again; i++) {
			idle(50);
			again = actor("sub").childByName("sub_sub_1") != null;
		}
		assertTrue(again);
	}

	@Test
	public void labelsCountersParticlesScrollAndEnabling() throws Exception {
		openExternal();
		// The title text keeps its embedded blank line.
		assertEquals("Hello\n\nreader", ((IGINodeWrapperLabel) actor("title").getNode()).text());
		facade.goToNextScene();
		idle(1000);
		assertEquals("12", ((IGINodeWrapperLabel) actor("label").getNode()).text());
		tap("plus");
		tap("plus");
		tap("minus");
		idle(100);
		// Two plus taps and one minus leave the counter at "1".
		assertEquals("1", ((IGINodeWrapperLabel) actor("counter").getNode()).text());
		actor("sparks").runActionNamed("change");
		actor("sparks").runActionNamed("stop");
		idle(100);
		// The particle system's running flag is a declared field of CCQuadParticleSystem, read by
		// reflection; "stop" clears it and "start" sets it again.
		Field active = CCQuadParticleSystem.class.getDeclaredField("active");
		active.setAccessible(true);
		assertFalse(active.getBoolean(node("sparks")));
		actor("sparks").runActionNamed("start");
		idle(100);
		assertTrue(active.getBoolean(node("sparks")));
		TBMNodeWrapperScroll scroll = (TBMNodeWrapperScroll) actor("scroll").getNode();
		// The scroll starts locked and the "unlockScroll" action opens it at once, with no idle.
		assertTrue(scroll.getScrollLocked());
		actor("scroll").runActionNamed("unlockScroll");
		assertFalse(scroll.getScrollLocked());
		tap("hidden");
		tap("show");
		tap("hidden");
		idle(100);
		// Commands expected over this whole test, in order: count, max, count, hidden.
		assertEquals("[count, max, count, hidden]", activity.commands.toString());
	}

	@Test
	public void mtxParserReadsTheNotes() throws Exception {
		openExternal();
		// song.mtx is resolved through the model locator and should parse into two notes, printed
		// as note, octave and init-end times.
		List<MTXNote> notes = new MTXParser().parseFile(GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource("song.mtx"));
		assertEquals(2, notes.size());
		assertEquals("C4 0-500", notes.get(0).getNote() + notes.get(0).getOctave() + " " + notes.get(0).getInitTime() + "-" + notes.get(0).getEndTime());
		assertEquals("E4 250-1000", notes.get(1).getNote() + notes.get(1).getOctave() + " " + notes.get(1).getInitTime() + "-" + notes.get(1).getEndTime());
	}

	@Test
	public void readItMyselfStepsThroughTheManagedTextsBeforeTurning() throws Exception {
		openExternal();
		facade.goToSceneNamed("p03");
		idle(1000);
		facade.changeReadMode(ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeMyself);
		idle(1000);
		facade.goToNextScene();
		idle(1000);
		// In read-it-myself mode on p03, next steps from the first managed text to the second
		// (out_t1, in_t2) without turning the page.
		assertEquals("p03", facade.currentSceneName());
		assertEquals("[out_t1, in_t2]", activity.commands.toString());
		facade.goToPrevScene();
		idle(1000);
		// Prev steps back through the texts first (out_t2, in_t1); only the following prev turns
		// to p02.
		assertEquals("[out_t1, in_t2, out_t2, in_t1]", activity.commands.toString());
		facade.goToPrevScene();
		idle(1000);
		assertEquals("p02", facade.currentSceneName());
	}

	@Test
	public void callFuncReachesTheSceneManager() throws Exception {
		openExternal();
		facade.goToSceneNamed("p03");
		idle(1000);
		tap("skip");
		idle(1000);
		// The skip actor's call reaches the scene manager and lands on p01.
		assertEquals("p01", facade.currentSceneName());
	}

	@Test
	public void readModeChangeActionTellsTheDelegate() throws Exception {
		openExternal();
		facade.goToSceneNamed("p03");
		idle(1000);
		tap("mode");
		// The mode actor sets read-it-myself directly, with no idle needed, and tells the delegate
		// with "read_it_myself".
		assertEquals(ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeMyself, GIEbookModelLocator.sharedGIEbookModelLocator().getPlayMode());
		assertEquals("[read_it_myself]", activity.commands.toString());
	}
}

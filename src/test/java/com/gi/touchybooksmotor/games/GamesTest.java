/*
 * Plays the test book's game scenes through touches and drags on the book view and checks
 * counters, card, piece and pair state, the win dialog and the coloring canvas. setUp opens the
 * book from assets with g_metadata.plist as its metadata and runs it; each test then pushes one
 * game with play() and drives it with tap, drag or stroke, which turn scene points into
 * MotionEvents. GamesActivity records the custom commands the games send. tearDown pops scenes
 * three times and then ends the shared facade, so the next test starts from the book again.
 */
package com.gi.touchybooksmotor.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.cocos2dgenera.b.b;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.actors.TBMActorCanvas;
import com.gi.touchybooksmotor.games.coloring.TBMSceneGameColoring;
import com.gi.touchybooksmotor.nodes.GINodeWrapperCanvas;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.facade.delegate.TBMFacadeDelegate;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.games.match.TBMSceneGameMatchPair;
import com.gi.touchybooksmotor.games.pairs.TBMActorGamePairsCard;
import com.gi.touchybooksmotor.games.pairs.TBMSceneGamePairs;
import com.gi.touchybooksmotor.nodes.IGINodeWrapperLabel;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Plays the test book's games by touches and drags on the book view. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	public static class GamesActivity extends Activity implements TBMFacadeDelegate {
		/**
		 * A command name, with the parameter list appended whenever params is non-null, so an
		 * empty list still adds "[]".
		 */
		final List<String> commands = new ArrayList<String>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(TBMFacade.sharedTBMFacade().tBookView(this));
			TBMFacade.sharedTBMFacade().setFacadeDelegate(this);
			TBMFacade.sharedTBMFacade().setActivity(this);
		}

		public void onChangeScene(int index, String name, ITBMFacade.TBMFacadeReadMode mode, boolean sounds) {
		}

		public void onEnterScene() {
		}

		public void performCustomCommand(String command, List<Object> params) {
			commands.add(params == null ? command : command + params);
		}
	}

	GamesActivity activity;
	TBMFacade facade;

	@Before
	public void setUp() throws Exception {
		// Every media source reports 60000 ms, so game sounds do not end during the idles.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		activity = Robolectric.buildActivity(GamesActivity.class).setup().get();
		facade = TBMFacade.sharedTBMFacade();
		ITBMFacade.LocationResources assets = ITBMFacade.LocationResources.In_assets;
		facade.inincializeTBMFacade(activity, "book/", "", "book/", "", "load.plist", assets);
		HashMap<String, Object> data = facade.readData("load.plist", assets);
		assertTrue(facade.ebookVersionIsSupported(data));
		// Unlike BookEngineTest, the games metadata map is passed, which lets game scenes such as
		// g_differences be pushed.
		facade.setTBookContentPath(activity, "book/", "", "book/", "", "load.plist", "iPad",
				facade.readData("g_metadata.plist", assets), data, assets, false, false);
		idle(100);
		facade.run();
		idle(500);
	}

	@After
	public void tearDown() {
		// Leaving the games frees the one win dialog slot.
		for (int i = 0; i < 3; i++) {
			facade.popScene();
			idle(600);
		}
		facade.end();
	}

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	static GIScene scene() {
		return GIEbookModelLocator.gSceneManager.currentScene();
	}

	static GIActor actor(String name) {
		return scene().childByName(name);
	}

	/**
	 * Pushes rather than going to the scene, so the win dialog's back and tearDown's pops return
	 * to the book page.
	 */
	GIScene play(String game) {
		facade.pushSceneNamed(game);
		idle(1000);
		assertEquals(game, facade.currentSceneName());
		return scene();
	}

	/** Sends a touch at a point of the scene (GL coordinates) to the book's view. */
	static void touch(int action, CGPoint p) {
		View view = CCDirector.sharedDirector().getOpenGLView();
		CGSize win = CCDirector.sharedDirector().winSize();
		// With no laid-out view size, winSize is used instead, making the scale factor 1; with a
		// 1024-point scene width, x then passes through unchanged.
		float w = view.getWidth() == 0 ? win.width : view.getWidth();
		float h = view.getHeight() == 0 ? win.height : view.getHeight();
		long now = SystemClock.uptimeMillis();
		// Flips y because scene y grows upward and view y downward, then scales each axis to view
		// pixels.
		MotionEvent event = MotionEvent.obtain(now, now, action, p.x * w / win.width, (win.height - p.y) * h / win.height, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(20);
	}

	static CGPoint at(String name) {
		CGSize size = actor(name).getNode().contentSize();
		// The centre of the node's content is converted to world points, which touch() expects.
		return actor(name).getNode().convertToWorldSpace(CGPoint.make(size.width / 2, size.height / 2));
	}

	static void tap(String name) {
		CGPoint p = at(name);
		touch(MotionEvent.ACTION_DOWN, p);
		touch(MotionEvent.ACTION_UP, p);
		idle(100);
	}

	/** Drags an actor by a distance, in steps, slowly enough for a scroll to take it as a drag. */
	static void drag(String name, float dx, float dy) {
		stroke(at(name), dx, dy);
	}

	static void stroke(CGPoint p, float dx, float dy) {
		touch(MotionEvent.ACTION_DOWN, p);
		// Five moves for i = 0 to 4 walk from p to p + (dx, dy) in quarter steps; for dx 60 the x
		// offsets are 0, 15, 30, 45, 60.
		for (int i = 0; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, CGPoint.make(p.x + dx * i / 4, p.y + dy * i / 4));
		}
		try {
			// Waits 250 ms of real time between the last move and the up.
			Thread.sleep(250);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		touch(MotionEvent.ACTION_UP, CGPoint.make(p.x + dx, p.y + dy));
		idle(200);
	}

	static String counter() {
		return ((IGINodeWrapperLabel) actor("differencesCounter").getNode()).text();
	}

	static boolean dialogShown() {
		// The win dialog counts as shown when its overlay actor is touchable.
		return actor("dialog__overlay").isTouchable();
	}

	@Test
	public void eachDifferenceFoundCountsDownToTheWinDialog() {
		play("g_differences");
		// The counter starts at "2"; a touch at (600, 600) finds nothing, a second tap on d1 is
		// not counted again, and the dialog appears only when the count reaches "0".
		assertEquals("2", counter());
		touch(MotionEvent.ACTION_DOWN, CGPoint.make(600, 600));
		touch(MotionEvent.ACTION_UP, CGPoint.make(600, 600));
		assertEquals("2", counter());
		tap("d1");
		assertEquals("1", counter());
		tap("d1");
		assertEquals("1", counter());
		assertFalse(dialogShown());
		tap("d2");
		assertEquals("0", counter());
		assertTrue(dialogShown());
	}

	@Test
	public void mirroredDifferenceMarksBothAndCountsOnce() {
		play("g_mirrored");
		// Finding the mirror of d1 also makes d1 inactive and counts once, so a later tap on d1
		// leaves the count at "1".
		tap("d1_mirror");
		assertEquals("1", counter());
		assertFalse(actor("d1").getActive());
		tap("d1");
		assertEquals("1", counter());
		tap("d2");
		assertFalse(actor("d2_mirror").getActive());
		assertTrue(dialogShown());
	}

	@Test
	public void winDialogResetsTheGameAndGoesBack() {
		GIScene first = play("g_differences");
		tap("d1");
		tap("d2");
		tap("dialog__reset");
		idle(1000);
		// Reset replaces the scene with a new instance of the same game, with the counter back at
		// "2" and no dialog.
		assertNotSame(first, scene());
		assertEquals("g_differences", facade.currentSceneName());
		assertEquals("2", counter());
		assertFalse(dialogShown());
		tap("d1");
		tap("d2");
		assertTrue(dialogShown());
		tap("dialog__back");
		idle(1000);
		// The dialog's back pops the game and returns to the page it was pushed from.
		assertEquals("p01", facade.currentSceneName());
	}

	@Test
	public void pairsKeepMatchesFlipMismatchesBackAndWin() {
		TBMSceneGamePairs game = (TBMSceneGamePairs) play("g_pairs");
		List<TBMActorGamePairsCard> cat = new ArrayList<TBMActorGamePairsCard>(), dog = new ArrayList<TBMActorGamePairsCard>();
		// Cards are split by front image: "g_cat" fronts go to cat, every other card to dog.
		for (TBMActorGamePairsCard card : game.getCards()) {
			(card.getFrontImage().equals("g_cat") ? cat : dog).add(card);
		}
		tap(cat.get(0).getName());
		assertTrue(cat.get(0).getIsShowingFront());
		tap(dog.get(0).getName());
		tap(cat.get(1).getName());
		// With two mismatched cards face up, a third tap does not turn its card, and after one
		// second both mismatched cards face down again.
		assertFalse(cat.get(1).getIsShowingFront());
		idle(1000);
		assertFalse(cat.get(0).getIsShowingFront());
		assertFalse(dog.get(0).getIsShowingFront());
		tap(cat.get(0).getName());
		tap(cat.get(1).getName());
		idle(1000);
		assertTrue(cat.get(0).getIsShowingFront() && cat.get(1).getIsShowingFront());
		// After the matching cat pair, both cat cards stay face up and getNumPairs reads 1; the
		// dog pair then wins.
		assertEquals(Integer.valueOf(1), game.getNumPairs());
		tap(dog.get(1).getName());
		tap(dog.get(0).getName());
		assertTrue(dialogShown());
	}

	static CGPoint position(String name) {
		return actor(name).getNode().position();
	}

	/** Drags a piece by the distance from where it is to a point of its parent. */
	static void dragTo(String name, float x, float y) {
		// The drag distance is the target minus the piece's current position; p1 at (850, 200)
		// dragged to (310, 390) moves by (-540, 190).
		CGPoint p = position(name);
		drag(name, x - p.x, y - p.y);
	}

	@Test
	public void puzzlePieceSnapsOnItsPlaceReturnsElsewhereAndAllPlacedWins() {
		play("g_puzzle");
		// Without mixing, each piece starts on the slot of its own order.
		assertEquals("850.0,200.0", position("p1").x + "," + position("p1").y);
		dragTo("p1", 500, 600);
		// A drop at (500, 600) is not on p1's place, so the piece goes back to (850, 200).
		assertEquals("850.0,200.0", position("p1").x + "," + position("p1").y);
		dragTo("p1", 310, 390);
		// A drop at (310, 390) is close enough to snap to (300, 400), after which the piece is
		// inactive.
		assertEquals(300f, position("p1").x, 0.1f);
		assertEquals(400f, position("p1").y, 0.1f);
		assertFalse(actor("p1").getActive());
		assertFalse(dialogShown());
		dragTo("p2", 490, 410);
		assertTrue(dialogShown());
	}

	@Test
	public void classicPuzzlePiecesAreMaskedAndPlacedByTheirAnchor() {
		play("g_classic");
		// A classic puzzle piece's node gets exactly one child.
		assertEquals(1, actor("p1").getNode().getCc2dNode().getChildren().size());
		// p1 is anchored at its bottom: its place box reaches 120 above its place.
		dragTo("p1", 50, 190);
		// The drop at y 190 is 90 above the place, inside the 120 box, so the piece snaps down to
		// y 100.
		assertEquals(100f, position("p1").y, 0.1f);
		assertFalse(actor("p1").getActive());
		dragTo("p2", 250, 100);
		assertTrue(dialogShown());
	}

	@Test
	public void matchPairLocksUntilTheActionEndsAndWinsWhenAllMatch() {
		TBMSceneGameMatchPair game = (TBMSceneGameMatchPair) play("g_match");
		assertEquals(Integer.valueOf(2), game.getNumPairs());
		tap("cat");
		tap("dog");
		// After cat and dog are chosen, no more selections are allowed until the mismatch action
		// ends, about a second later, leaving cat active.
		assertFalse(game.getCanSelectMorePairs());
		tap("cat_shadow");
		idle(1000);
		assertTrue(game.getCanSelectMorePairs());
		assertTrue(actor("cat").getActive());
		tap("cat_shadow");
		tap("cat");
		// A matched cat and shadow both become inactive, and the remaining pairs drop from 2 to 1.
		assertFalse(actor("cat").getActive() || actor("cat_shadow").getActive());
		assertEquals(Integer.valueOf(1), game.getNumPairs());
		idle(1000);
		tap("dog");
		tap("dog_shadow");
		assertTrue(dialogShown());
	}

	@Test
	public void instrumentKeysPlayTheSongAlong() {
		play("g_instrument");
		tap("e");
		tap("c");
		tap("d");
		assertFalse(dialogShown());
		tap("e");
		// Taps e, c, d and e; the first five commands must be key, wrongNote, key, key, key, and
		// the dialog shows only after the last tap.
		assertEquals("[key, wrongNote, key, key, key]", activity.commands.subList(0, 5).toString());
		assertTrue(dialogShown());
	}

	@Test
	public void menusScrollAndOpenTheChosenGame() {
		play("g_bookmenu");
		// Autoplay starts inactive and read-by-myself active in the book menu.
		assertFalse(actor("autoplay").getActive());
		assertTrue(actor("read_by_myself").getActive());
		tap("games");
		idle(1000);
		assertEquals("menu__games", facade.currentSceneName());
		// The games scroll starts one icon to the left and moves within one icon of it.
		assertEquals(0f, position("games_scroll").x, 0.1f);
		drag("gameIcon_pairs", 60, 0);
		// Each 60-point drag moves the games scroll, but the second one stops at 90 instead of
		// 120.
		assertEquals(60f, position("games_scroll").x, 0.1f);
		drag("gameIcon_pairs", 60, 0);
		assertEquals(90f, position("games_scroll").x, 0.1f);
		tap("gameIcon_puzzle");
		idle(1000);
		assertEquals("menu__games__puzzle", facade.currentSceneName());
		// The puzzle's modes scroll holds two entries, and tapping the classic screenshot pushes
		// g_classic.
		assertEquals(2, actor("modes_scroll").getChildren().size());
		tap("game_screenshot_g_classic");
		idle(1000);
		assertEquals("g_classic", facade.currentSceneName());
	}
	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so the field must be declared
		// there and not inherited.
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void coloringPaintsFillsRevealsAndSaves() throws Exception {
		TBMSceneGameColoring game = (TBMSceneGameColoring) play("g_coloring");
		TBMActorCanvas canvas = game.getCanvas();
		GINodeWrapperCanvas canvasNode = canvas.getCanvasNode();
		tap("red");
		tap("s2");
		// Picking red sets the brush's red channel to 255, and s2 sets the brush scale to 2.5.
		assertEquals(255, canvas.getBrushColor().r);
		assertEquals(2.5f, canvas.getBrushScale(), 0f);
		// Paint: the brush is stamped along the drag in the chosen colour and scale.
		// The canvas is centred on its position.
		CGPoint centre = canvas.getNode().position();
		stroke(centre, 40, 20);
		GISprite brush = (GISprite) field(canvasNode, "brushNode");
		assertEquals(255, brush.getColor().r);
		// The stamped brush sprite takes the chosen colour, and its scale is the brush scale
		// divided by the scene scale.
		assertEquals(2.5f / GICoordinateScaler.getScaleCCScene(), brush.getScale(), 0.001f);
		// Fill: a tap fills the template's region around the colour map's point.
		tap("m_fill");
		// In fill mode, a tap 50 points left of the canvas centre fills the region of the template
		// there.
		touch(MotionEvent.ACTION_DOWN, CGPoint.make(centre.x - 50, centre.y));
		touch(MotionEvent.ACTION_UP, CGPoint.make(centre.x - 50, centre.y));
		b filled = (b) ((GISprite) field(canvasNode, "colorFillNode")).getTexture();
		assertEquals(255, filled.a(CGPoint.make(50, 100)).r);
		// Reveal keeps a brush; the rubber paints white and brings back the brush mode.
		tap("m_reveal");
		// Reveal mode is set on the canvas; the rubber then sets a white brush (green channel 255)
		// and returns to brush mode.
		assertEquals(TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeReveal, field(canvas, "drawingMode"));
		tap("rubber");
		assertEquals(255, canvas.getBrushColor().g);
		assertEquals(TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeBrush, field(canvas, "drawingMode"));
		tap("save");
		// Saving sends "saveToDisk" to the delegate with the canvas as its parameter.
		assertTrue(activity.commands.contains("saveToDisk[canvas]"));
	}

	@Test
	public void coloringWithoutControlsPaintsWithTheCanvasDefaults() throws Exception {
		TBMActorCanvas canvas = ((TBMSceneGameColoring) play("g_plain")).getCanvas();
		stroke(canvas.getNode().position(), 40, 20);
		// With no colour controls, the brush uses the canvas's default colour, whose blue channel
		// is 255.
		assertEquals(255, ((GISprite) field(canvas.getCanvasNode(), "brushNode")).getColor().b);
		// With no colour map a fill tap fills nothing and the game goes on.
		canvas.changeDrawingMode(java.util.Arrays.asList(TBMActorCanvas.TBM_ACTOR_CANVAS_DRAWIN_MODE_FILL_NAME));
		CGPoint centre = canvas.getNode().position();
		touch(MotionEvent.ACTION_DOWN, CGPoint.make(centre.x - 50, centre.y));
		touch(MotionEvent.ACTION_UP, CGPoint.make(centre.x - 50, centre.y));
		idle(100);
		// The fill tap on a canvas with no colour map leaves the game running on g_plain.
		assertEquals("g_plain", facade.currentSceneName());
	}
}

package com.gi.touchybooksmotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.facade.delegate.TBMFacadeDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookEngineTest {

	/** Hosts the book view and records what the engine tells its delegate. */
	public static class BookActivity extends Activity implements TBMFacadeDelegate {
		final List<String> scenes = new ArrayList<String>();
		final List<String> commands = new ArrayList<String>();
		int entered;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(TBMFacade.sharedTBMFacade().tBookView(this));
			TBMFacade.sharedTBMFacade().setFacadeDelegate(this);
			TBMFacade.sharedTBMFacade().setActivity(this);
		}

		public void onChangeScene(int sceneIndex, String sceneName, ITBMFacade.TBMFacadeReadMode readMode, boolean sounds) {
			scenes.add(sceneIndex + ":" + sceneName);
		}

		public void onEnterScene() {
			entered++;
		}

		public void performCustomCommand(String comm, List<Object> targets) {
			commands.add(targets == null || targets.isEmpty() ? comm : comm + targets);
		}
	}

	BookActivity activity;
	TBMFacade facade;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		activity = Robolectric.buildActivity(BookActivity.class).setup().get();
		facade = TBMFacade.sharedTBMFacade();
	}

	@After
	public void tearDown() {
		facade.end();
	}

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Loads and runs the book the way the player's loader task does. */
	boolean open(String folder, ITBMFacade.LocationResources location) throws Exception {
		facade.inincializeTBMFacade(activity, folder, "", folder, "", "load.plist", location);
		HashMap<String, Object> data = facade.readData("load.plist", location);
		if (data == null || !facade.ebookVersionIsSupported(data)) {
			return false;
		}
		facade.setTBookContentPath(activity, folder, "", folder, "", "load.plist", "iPad", null, data, location, false, false);
		idle(100);
		facade.run();
		idle(500);
		return true;
	}

	@Test
	public void bookFromAssetsRunsItsFirstScene() throws Exception {
		assertTrue(open("book/", ITBMFacade.LocationResources.In_assets));
		assertEquals("p01", facade.currentSceneName());
		assertEquals("[0:p01]", activity.scenes.toString());
		assertEquals(1, activity.entered);
	}
}

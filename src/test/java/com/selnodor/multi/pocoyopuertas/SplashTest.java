/*
 * Checks the app's first-screen routing: on a fresh start Splash opens RestoreTransactions, and
 * restoring leads to Home and marks the app as synced. A second Splash in the same application
 * then goes straight to Home. Each hop is read with next, which waits for the activity's next
 * started intent.
 */
package com.selnodor.multi.pocoyopuertas;

import android.app.Activity;
import android.content.Intent;

import com.gi.selnodor.standalone.billing.PtBaseRestoreTransactions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashTest extends ShellTestBase {

	/**
	 * A one-element array lets the lambda hand the intent out; waitFor fails the test if none
	 * arrives within its time limit.
	 */
	private static Intent next(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void routesToRestoreAtTheFirstStartAndToHomeAfter() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent restore = next(splash);
		assertEquals(RestoreTransactions.class.getName(), restore.getComponent().getClassName());

		// The restore screen (billing stand-in: nothing to restore) saves the sync and goes on to Home.
		org.robolectric.android.controller.ActivityController<RestoreTransactions> restoring =
				Robolectric.buildActivity(RestoreTransactions.class, restore).setup();
		Intent home = next(restoring.get());
		restoring.destroy(); // as the host does with a finished screen: its store observer leaves
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		assertTrue(PtBaseRestoreTransactions.isSync(RuntimeEnvironment.getApplication()));

		// The application and its stored sync flag carry over, so this launch skips the restore
		// step.
		Splash again = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(Home.class.getName(), next(again).getComponent().getClassName());
	}
}

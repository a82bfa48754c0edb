/*
 * Robolectric tests for CustomFragmentActivity's dialog helpers: alert, basic and progress
 * dialogs, custom dialogs built from a layout or a view, and async dialogs that wait for the
 * activity to resume. DialogsActivity records its showCustomDialog and doPositiveClick calls in a
 * list, so tests can see when the base class routes to them. Dialogs are shown through fragments,
 * so each test drains the main looper before reading ShadowDialog.getLatestDialog, and press
 * drains it after every click. Listener calls go into the clicks list, whose order the tests
 * check.
 */
package com.gi.androidutilitiesretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gi.androidutilitiesretro.gui.items.ButtonItem;
import com.gi.androidutilitiesretro.gui.items.DialogCustomizer;
import com.gi.androidutilitiesretro.gui.items.ImageItem;
import com.gi.androidutilitiesretro.gui.items.TextItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomFragmentActivityTest {

	public static class DialogsActivity extends CustomFragmentActivity {
		/**
		 * The ids passed to the two overridden hooks, in call order.
		 */
		final List<String> calls = new ArrayList<String>();

		@Override
		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Sets the inherited context field to this activity right after creation.
			context = this;
		}

		@Override
		public boolean showCustomDialog(int id) {
			calls.add("custom " + id);
			return true;
		}

		@Override
		public void doPositiveClick(int id) {
			calls.add("positive " + id);
			// super runs after the id is recorded, and the second half of the alert test expects
			// the dialog to be dismissed by then.
			super.doPositiveClick(id);
		}
	}

	private ActivityController<DialogsActivity> controller;
	private DialogsActivity activity;
	private final List<String> clicks = new ArrayList<String>();

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(DialogsActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Fragment transactions commit on the main looper, so the dialog exists only after this drain.
	 */
	private Dialog shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private void press(View button) {
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private DialogInterface.OnClickListener click(final String name) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clicks.add(name);
			}
		};
	}

	@Test
	public void alertDialogShowsItsTextsAndButtonsRunTheirListeners() {
		// After the id, a null and the title and message come resource id and listener pairs for
		// the positive, negative and neutral buttons; the negative button has no listener here.
		activity.showAlertDialogFragment(3, null, "Salir", "¿Seguro?", android.R.string.ok,
				click("ok"), android.R.string.cancel, null, android.R.string.untitled, click("neutral"));
		AlertDialog dialog = (AlertDialog) shown();

		assertTrue(dialog.isShowing());
		assertEquals("Salir", shadowOf(dialog).getTitle().toString());
		assertEquals("¿Seguro?", shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(android.R.string.ok),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		press(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
		press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		// The list follows press order: neutral first, then ok.
		assertEquals(Arrays.asList("neutral", "ok"), clicks);

		// Without a listener of its own a button goes to the activity, which dismisses the dialog.
		activity.showAlertDialogFragment(4, null, "t", "m", android.R.string.ok, null, null, null);
		AlertDialog second = (AlertDialog) shown();
		press(second.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(Arrays.asList("positive 4"), activity.calls);
		assertFalse(second.isShowing());
	}

	@Test
	public void progressDialogsShowTheirTextsAndButtonsAndAreDismissed() {
		// Title and message are given as resource ids, and the basic dialog shown is a
		// ProgressDialog.
		activity.showBasicDialogFragment(android.R.string.dialog_alert_title, android.R.string.copy);
		ProgressDialog basic = (ProgressDialog) shown();
		assertTrue(basic.isShowing());
		assertEquals(activity.getString(android.R.string.dialog_alert_title), shadowOf(basic).getTitle().toString());

		activity.showProgressDialogFragment(5, null, android.R.string.dialog_alert_title, android.R.string.copy,
				android.R.string.ok, click("ok"), android.R.string.cancel, click("cancel"));
		ProgressDialog buttons = (ProgressDialog) shown();
		// The new dialog takes the place of the previous one: one dialog under the tag.
		assertFalse(basic.isShowing());
		// dialogFragment is the fragment registered under FRAGMENT_TAG, which is the one just
		// shown.
		assertSame(activity.dialogFragment,
				activity.getSupportFragmentManager().findFragmentByTag(CustomFragmentActivity.FRAGMENT_TAG));
		press(buttons.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(Arrays.asList("cancel"), clicks);

		// dismissCustomDialogs also closes progress dialogs; the dismissal commits on the looper,
		// so the looper is drained before checking.
		activity.dismissCustomDialogs();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(buttons.isShowing());
	}

	@Test
	public void customDialogAppliesButtonsTextsImagesAndCustomizer() {
		final List<String> shows = new ArrayList<String>();
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicks.add("text");
			}
		};
		// The text button has a listener and the icon button has none; the icon is also the target
		// of the background image item.
		List<ButtonItem> buttons = Arrays.asList(new ButtonItem(android.R.id.text1, listener),
				new ButtonItem(android.R.id.icon, null));
		List<TextItem> texts = Arrays.asList(new TextItem(android.R.id.text1, android.R.string.ok));
		List<ImageItem> images = Arrays.asList(new ImageItem(android.R.id.icon, ImageItem.Type.BACKGROUND,
				android.R.drawable.ic_menu_search));
		// The arguments are the theme, 0, a null view, the three item lists, the layout to
		// inflate, a customizer whose show listener must run once, and true, which the last
		// assertion ties to cancelable.
		activity.showCustomDialogFragment(android.R.style.Theme_Translucent_NoTitleBar, 0, null, buttons, texts,
				images, android.R.layout.activity_list_item, new DialogCustomizer(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						shows.add("shown");
					}
				}), true);
		Dialog dialog = shown();

		assertTrue(dialog.isShowing());
		assertEquals(Arrays.asList("shown"), shows);
		TextView text = (TextView) dialog.findViewById(android.R.id.text1);
		assertEquals(activity.getString(android.R.string.ok), text.getText().toString());
		text.performClick();
		assertEquals(Arrays.asList("text"), clicks);
		// A button without a listener is hidden; the image item was applied before.
		ImageView icon = (ImageView) dialog.findViewById(android.R.id.icon);
		assertEquals(View.GONE, icon.getVisibility());
		// The background image is still set on the hidden view.
		assertTrue(icon.getBackground() != null);
		assertTrue(activity.dialogFragment.isCancelable());
	}

	@Test
	public void customDialogWithAViewShowsItAndDismisses() {
		LinearLayout content = new LinearLayout(activity);
		TextView label = new TextView(activity);
		label.setId(75);
		label.setText("Hola");
		content.addView(label);
		// This overload takes a ready view instead of a layout and has no cancelable flag; the
		// resulting fragment is not cancelable.
		activity.showCustomDialogFragment(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
				new ArrayList<ButtonItem>(), content, new DialogCustomizer(null));
		Dialog dialog = shown();
		assertEquals("Hola", ((TextView) dialog.findViewById(75)).getText().toString());
		assertFalse(activity.dialogFragment.isCancelable());

		activity.dismissCustomDialogs();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void asyncDialogsWaitForTheActivityToResume() {
		// Once paused with its state saved, showCustomAsyncDialog holds the id back instead of
		// calling showCustomDialog at once.
		controller.pause();
		controller.saveInstanceState(new android.os.Bundle());
		activity.showCustomAsyncDialog(7);
		assertTrue(activity.calls.isEmpty());

		controller.resume();
		// On resume the held id 7 is handled, and later calls made while resumed go straight
		// through.
		assertEquals(Arrays.asList("custom 7"), activity.calls);
		activity.showCustomAsyncDialog(8);
		assertEquals(Arrays.asList("custom 7", "custom 8"), activity.calls);
	}

	@Test
	public void basicDialogIsDroppedWhileStateIsSaved() {
		// Null title and message are accepted.
		activity.showBasicDialogFragment(null, null);
		Dialog first = shown();
		controller.pause();
		controller.saveInstanceState(new android.os.Bundle());
		// Saving state dismisses the open dialog and drops new progress dialogs.
		assertFalse(first.isShowing());
		activity.showBasicDialogFragment(null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// The second request creates no dialog, so the latest dialog is still the first one.
		assertSame(first, ShadowDialog.getLatestDialog());
	}
}

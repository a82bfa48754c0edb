/*
 * Base activity that shows each dialog as a support DialogFragment under the single tag
 * FRAGMENT_TAG, first removing whatever fragment holds that tag and then keeping the new one in
 * dialogFragment. The show methods differ in the fragment they build: ProgressFragment,
 * AlertFragment, ProgressButtonFragment or CustomDialogFragment. For each kind, overloads fill in
 * defaults and delegate to one full method. onResume and onSaveInstanceState toggle flag; while it
 * is false, the async methods store a dialog id for onResume to replay, whereas
 * showBasicDialogFragment drops the request. Subclasses implement showCustomDialog and must set
 * context before showing anything.
 */
package com.gi.remoteconfig.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;

import com.gi.remoteconfig.app.gui.AlertFragment;
import com.gi.remoteconfig.app.gui.CustomDialogFragment;
import com.gi.remoteconfig.app.gui.ProgressButtonFragment;
import com.gi.remoteconfig.app.gui.ProgressFragment;
import com.gi.remoteconfig.app.gui.items.ButtonItem;
import com.gi.remoteconfig.app.gui.items.DialogCallback;
import com.gi.remoteconfig.app.gui.items.StyleItem;
import com.gi.remoteconfig.app.gui.items.TextItem;

import java.util.List;

public abstract class CustomFragmentActivity extends FragmentActivity {

	/**
	 * Not assigned in this class. A subclass has to set it before any show method runs, because
	 * they read resources or build fragments from it.
	 */
	protected Context context;
	/**
	 * Holds only the most recently shown dialog; each show method overwrites it, and
	 * dismissCustomDialogs acts on this reference alone.
	 */
	protected DialogFragment dialogFragment;
	/**
	 * Shared by every show method, so only one dialog at a time is found and replaced by this tag.
	 */
	public static final String FRAGMENT_TAG = "dialog";

	/**
	 * True between onResume and the next onSaveInstanceState. It starts false, so async requests
	 * made before the first onResume are deferred.
	 */
	private boolean flag;
	/**
	 * Pending id for Activity's own showDialog; null means nothing is pending. Only one id is
	 * kept, so a second deferred call overwrites the first.
	 */
	private Integer asyncDialog;
	/**
	 * Pending id for showCustomDialog, kept and overwritten the same way as asyncDialog.
	 */
	private Integer customAsyncDialog;
	/**
	 * Reassigned by each show method and not reused between calls.
	 */
	private FragmentTransaction fragmentTransaction;

	@Override
	protected void onResume() {
		// flag is set before the replay below so that showCustomAsyncDialog takes its immediate
		// branch instead of deferring the id again.
		flag = true;
		super.onResume();
		// The plain dialog is replayed before the custom one, and each id is cleared after its
		// call so it runs once per deferral.
		if (asyncDialog != null) {
			showDialog(asyncDialog);
			asyncDialog = null;
		}
		if (customAsyncDialog != null) {
			showCustomAsyncDialog(customAsyncDialog);
			customAsyncDialog = null;
		}
	}

	/**
	 * Implemented by subclasses to show the dialog for id; no caller here uses the boolean result.
	 */
	public abstract boolean showCustomDialog(int id);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Dismissal happens before super saves state, because the support fragment manager rejects
		// transactions committed after that point. Clearing flag then sends later async requests
		// into the pending fields.
		dismissCustomDialogs();
		flag = false;
		super.onSaveInstanceState(outState);
	}

	public void showAsyncDialog(int id) {
		// Example: a call with id 3 between onSaveInstanceState and onResume sets asyncDialog to
		// 3, and onResume later calls showDialog(3).
		if (flag) {
			showDialog(id);
		} else {
			asyncDialog = id;
		}
	}

	public void showCustomAsyncDialog(int id) {
		if (flag) {
			showCustomDialog(id);
		} else {
			customAsyncDialog = id;
		}
	}

	/**
	 * Unlike the async methods, this one does nothing while flag is false: the request is not
	 * stored and is lost. A null title or message becomes an empty string, not null.
	 */
	public void showBasicDialogFragment(Integer title, Integer message) {

		if (flag) {
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// Any fragment already under FRAGMENT_TAG is removed and that transaction is
			// committed. A fresh transaction is then begun for the new dialog.
			Fragment prev = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
			if (prev != null) {
				fragmentTransaction.remove(prev);
				fragmentTransaction.commit();
				fragmentTransaction = getSupportFragmentManager().beginTransaction();
			}
			fragmentTransaction.addToBackStack(null);
			String titleText = "";
			if (title != null)
				titleText = context.getResources().getString(title);
			String messageText = "";
			if (message != null)
				messageText = context.getResources().getString(message);
			dialogFragment = ProgressFragment.newInstance(context, titleText, messageText);
			// Every show method passes false to setCancelable except the full custom overload, which passes
			// cancellable.
			dialogFragment.setCancelable(false);
			dialogFragment.show(fragmentTransaction, FRAGMENT_TAG);
		}

	}

	/**
	 * Leaves out the neutral button by passing null for its label and callback.
	 */
	public void showAlertDialogFragment(Integer icon, Integer theme, Integer title, Integer message, Integer positiveButton, DialogInterface.OnClickListener positiveCallback, Integer negativeButton, DialogInterface.OnClickListener negativeCallback) {
		showAlertDialogFragment(icon, theme, title, message, positiveButton, positiveCallback, negativeButton, negativeCallback, null, null);
	}

	/**
	 * Resolves the ids and delegates to the String overload. A null id stays null here, so
	 * AlertFragment receives null where the progress methods would pass an empty string.
	 */
	public void showAlertDialogFragment(Integer icon, Integer theme, Integer title, Integer message, Integer positiveButton, DialogInterface.OnClickListener positiveCallback, Integer negativeButton, DialogInterface.OnClickListener negativeCallback, Integer neutralButton, DialogInterface.OnClickListener neutralCallback) {
		String titleString = null;
		if (title != null)
			titleString = context.getResources().getString(title);
		String messageString = null;
		if (message != null)
			messageString = context.getResources().getString(message);
		showAlertDialogFragment(icon, theme, titleString, messageString, positiveButton, positiveCallback, negativeButton, negativeCallback, neutralButton, neutralCallback);
	}

	public void showAlertDialogFragment(Integer icon, Integer theme, String title, String message, Integer positiveButton, DialogInterface.OnClickListener positiveCallback, Integer negativeButton, DialogInterface.OnClickListener negativeCallback) {
		showAlertDialogFragment(icon, theme, title, message, positiveButton, positiveCallback, negativeButton, negativeCallback, null, null);
	}

	/**
	 * Not gated by flag, so it runs even after state has been saved. A title with a null message
	 * and no neutral button reaches AlertFragment as exactly those values.
	 */
	public void showAlertDialogFragment(Integer icon, Integer theme, String title, String message, Integer positiveButton, DialogInterface.OnClickListener positiveCallback, Integer negativeButton, DialogInterface.OnClickListener negativeCallback, Integer neutralButton, DialogInterface.OnClickListener neutralCallback) {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		if (prev != null) {
			fragmentTransaction.remove(prev);
			fragmentTransaction.commit();
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
		}
		fragmentTransaction.addToBackStack(null);
		dialogFragment = AlertFragment.newInstance(context, icon, theme, title, message, positiveButton, positiveCallback, negativeButton, negativeCallback, neutralButton, neutralCallback);
		dialogFragment.setCancelable(false);
		dialogFragment.show(fragmentTransaction, FRAGMENT_TAG);
	}

	/**
	 * Same removal, back-stack and null-to-empty handling as showBasicDialogFragment, but with no
	 * flag check; the fragment also gets an icon, a theme and positive and negative buttons.
	 */
	public void showProgressDialogFragment(Integer icon, Integer theme, Integer title, Integer message, Integer positiveButton, DialogInterface.OnClickListener positiveCallback, Integer negativeButton, DialogInterface.OnClickListener negativeCallback) {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		if (prev != null) {
			fragmentTransaction.remove(prev);
			fragmentTransaction.commit();
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
		}
		// DialogFragment.show commits the transaction, so adding it to the back stack first
		// records the add, and popping the back stack removes the dialog.
		fragmentTransaction.addToBackStack(null);
		String titleText = "";
		if (title != null)
			titleText = context.getResources().getString(title);
		String messageText = "";
		if (message != null)
			messageText = context.getResources().getString(message);
		dialogFragment = ProgressButtonFragment.newInstance(context, icon, theme, titleText, messageText, positiveButton, positiveCallback, negativeButton, negativeCallback);
		dialogFragment.setCancelable(false);
		dialogFragment.show(fragmentTransaction, FRAGMENT_TAG);
	}

	/**
	 * These overloads fill in defaults for the full method: themeResId 0, animation null, text and
	 * style lists null, callback null, and cancellable false unless given.
	 */
	public void showCustomDialogFragment(int layoutResId, List<ButtonItem> buttonList, int styleId) {
		showCustomDialogFragment(layoutResId, 0, null, buttonList, null, null, styleId, null, false);
	}

	public void showCustomDialogFragment(int layoutResId, List<ButtonItem> buttonList, List<TextItem> textList, int styleId) {
		showCustomDialogFragment(layoutResId, 0, null, buttonList, textList, null, styleId, null, false);
	}

	public void showCustomDialogFragment(int layoutResId, List<ButtonItem> buttonList, List<TextItem> textList, int styleId, boolean cancellable) {
		showCustomDialogFragment(layoutResId, 0, null, buttonList, textList, null, styleId, null, cancellable);
	}
	
	public void showCustomDialogFragment(int layoutResId, List<ButtonItem> buttonList, List<TextItem> textList, List<StyleItem> styleItemList, int styleId, boolean cancellable) {
		showCustomDialogFragment(layoutResId, 0, null, buttonList, textList, styleItemList, styleId, null, cancellable);
	}

	public void showCustomDialogFragment(int layoutResId, List<ButtonItem> buttonList, List<TextItem> textList, List<StyleItem> styleItemList, int styleId) {
		showCustomDialogFragment(layoutResId, 0, null, buttonList, textList, styleItemList, styleId, null, false);
	}

	public void showCustomDialogFragment(int layoutResId, List<ButtonItem> buttonList, int styleId, DialogCallback callback) {
		showCustomDialogFragment(layoutResId, 0, null, buttonList, null, null, styleId, callback, false);
	}

	public void showCustomDialogFragment(int layoutResId, int themeResId, Animation animation, List<ButtonItem> buttonList, int styleId) {
		showCustomDialogFragment(layoutResId, themeResId, animation, buttonList, null, null, styleId, null, false);
	}

	public void showCustomDialogFragment(int layoutResId, int themeResId, Animation animation, List<ButtonItem> buttonList, List<TextItem> textList, int styleId) {
		showCustomDialogFragment(layoutResId, themeResId, animation, buttonList, textList, null, styleId, null, false);
	}

	public void showCustomDialogFragment(int layoutResId, int themeResId, Animation animation, List<ButtonItem> buttonList, int styleId, DialogCallback callback) {
		showCustomDialogFragment(layoutResId, themeResId, animation, buttonList, null, null, styleId, callback, false);
	}

	public void showCustomDialogFragment(int layoutResId, int themeResId, Animation animation, List<ButtonItem> buttonList, List<TextItem> textList, List<StyleItem> styleItemList, int styleId, DialogCallback callback, boolean cancellable) {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		if (prev != null) {
			fragmentTransaction.remove(prev);
			fragmentTransaction.commit();
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
		}
		fragmentTransaction.addToBackStack(null);
		// Built with the constructor rather than a factory method, with styleId passed last, after
		// callback.
		dialogFragment = new CustomDialogFragment(context, layoutResId, themeResId, animation, buttonList, textList, styleItemList, callback, styleId);
		dialogFragment.setCancelable(cancellable);
		// Only this method catches failures from show. Any exception is printed and swallowed, and
		// dialogFragment still refers to the new fragment.
		try {
			dialogFragment.show(fragmentTransaction, FRAGMENT_TAG);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The View overloads pass list to a separate CustomDialogFragment constructor with no text or
	 * style items, and always pass false to setCancelable.
	 */
	public void showCustomDialogFragment(int layoutResId, List<ButtonItem> buttonList, View list) {
		showCustomDialogFragment(layoutResId, 0, null, buttonList, list);
	}

	public void showCustomDialogFragment(int layoutResId, List<ButtonItem> buttonList, View list, DialogCallback callback) {
		showCustomDialogFragment(layoutResId, 0, null, buttonList, list, callback);
	}

	public void showCustomDialogFragment(int layoutResId, int themeResId, Animation animation, List<ButtonItem> buttonList, View list) {
		showCustomDialogFragment(layoutResId, themeResId, animation, buttonList, list, null);
	}

	/**
	 * The View overloads all end here. list goes to the constructor's last parameter, and callback
	 * may be null.
	 */
	public void showCustomDialogFragment(int layoutResId, int themeResId, Animation animation, List<ButtonItem> buttonList, View list, DialogCallback callback) {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		if (prev != null) {
			fragmentTransaction.remove(prev);
			fragmentTransaction.commit();
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
		}
		fragmentTransaction.addToBackStack(null);
		dialogFragment = new CustomDialogFragment(context, layoutResId, themeResId, animation, buttonList, callback, list);
		dialogFragment.setCancelable(false);
		dialogFragment.show(fragmentTransaction, FRAGMENT_TAG);
	}

	/**
	 * Does nothing when no dialog has been shown. A NullPointerException from dismiss() is caught and
	 * ignored.
	 */
	public void dismissCustomDialogs() {
		// Dismisses only the fragment stored last. The field is not cleared, so later calls
		// dismiss that same instance again.
		try {
			if (dialogFragment != null)
				dialogFragment.dismiss();
		} catch (NullPointerException e) {
		}
	}

	/**
	 * dialogId is ignored here and in doNegativeClick: either click dismisses the current dialog
	 * in the same way.
	 */
	public void doPositiveClick(int dialogId) {
		dismissCustomDialogs();
	}

	public void doNegativeClick(int dialogId) {
		dismissCustomDialogs();
	}

}

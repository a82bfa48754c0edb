/*
 * Builds a ProgressDialog with up to two buttons inside a support DialogFragment, following the
 * same pattern as the alert variant. newInstance keeps the context and listeners in fields and the
 * id, icon, title, message and button label resources in the arguments Bundle, and onCreateDialog
 * reads them back. Unlike the alert variant, title and message are always stored and set, even
 * when null, and button labels are turned into strings through the context before being attached.
 */
package com.gi.androidutilitiesretro.gui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.gi.androidutilitiesretro.CustomFragmentActivity;

/**
 * Clase que simula el objeto {@link ProgressDialog} pero que si recibe botones
 * click, lo que hace que sea más semejante al objeto {@code AlertDialog}
 * 
 * 
 */
public class ButtonDialogFragment extends DialogFragment {

	private Context context;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	public ButtonDialogFragment() {
	}

	/**
	 * @param context
	 * @param positiveListener
	 *            DialogInterface.OnClickListener del botón positivo
	 * @param negativeListener
	 *            DialogInterface.OnClickListener del botón negativo
	 */
	private ButtonDialogFragment(Context context, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {

		this.context = context;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Get field from bundle
		final int id = getArguments().getInt("id");
		int icon = getArguments().getInt("icon");
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		// -1 marks a label that newInstance never stored, so that button is skipped.
		int ok = getArguments().getInt("ok", -1);
		int cancel = getArguments().getInt("cancel", -1);

		// Build dialog
		if (context == null)
			context = getActivity();
		// context falls back to the activity just above, because the fields are null when the
		// framework recreates the fragment through the no-arg constructor; the label lookups below
		// also rely on it.
		ProgressDialog progressDialog = new ProgressDialog(context);

		// Icon
		if (icon != -1)
			progressDialog.setIcon(icon);

		// Title
		progressDialog.setTitle(title);

		// Message
		progressDialog.setMessage(message);

		// Positive button
		if (ok != -1) {
			if (positiveListener == null) {
				// Without a supplied listener, clicks go to doPositiveClick(id) on the host, which
				// must be a CustomFragmentActivity or the cast fails.
				positiveListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Do FragmentActivity doPositiveClick
						((CustomFragmentActivity) getActivity())
								.doPositiveClick(id);
					}
				};
			}
			progressDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					context.getResources().getString(ok), positiveListener);
		}

		// Negative button
		if (cancel != -1) {
			if (negativeListener == null) {
				negativeListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Do FragmentActivity doNegativeClick
						((CustomFragmentActivity) getActivity())
								.doNegativeClick(id);
					}
				};
			}
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					context.getResources().getString(cancel), negativeListener);
		}

		return progressDialog;
	}

	/**
	 * @param id
	 *            id que se envia al dialog
	 */
	public static ButtonDialogFragment newInstance(Context context, Integer id, Integer icon,
			String title, String message, Integer ok,
			DialogInterface.OnClickListener positiveListener, Integer cancel,
			DialogInterface.OnClickListener negativeListener) {

		ButtonDialogFragment dialog = new ButtonDialogFragment(context, positiveListener,
				negativeListener);

		Bundle args = new Bundle();
		// id is unboxed, so null throws; title and message are stored even when null, and the
		// empty strings that showProgressDialogFragment passes for missing resources arrive here
		// as empty text.
		args.putInt("id", id);
		if (icon != null)
			args.putInt("icon", icon);
		args.putString("title", title);
		args.putString("message", message);
		if (ok != null)
			args.putInt("ok", ok);
		if (cancel != null)
			args.putInt("cancel", cancel);
		dialog.setArguments(args);

		return dialog;
	}
}

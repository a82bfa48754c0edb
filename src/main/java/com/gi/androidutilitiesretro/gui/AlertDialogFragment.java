/*
 * Builds an AlertDialog inside a support DialogFragment from values packed into its arguments
 * Bundle. newInstance keeps the context and click listeners in fields and puts the id, icon,
 * title, message and button label resources into the Bundle, skipping nulls. onCreateDialog reads
 * them back and adds each button only when its label is present. A button without a supplied
 * listener gets one that calls doPositiveClick or doNegativeClick with the id on the hosting
 * CustomFragmentActivity, so the host must be that type or the cast fails on click.
 */
package com.gi.androidutilitiesretro.gui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.gi.androidutilitiesretro.CustomFragmentActivity;

/**
 * Clase que simula el objeto {@link AlertDialog}
 * 
 * 
 */
public class AlertDialogFragment extends DialogFragment {

	private Context context;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnClickListener neutralListener;

	/**
	 * Left empty for the framework, which recreates the fragment through it; the fields then stay
	 * null, so the rebuilt dialog uses getActivity() and the default listeners, while the Bundle
	 * still carries the content.
	 */
	public AlertDialogFragment() {
	}

	/**
	 * @param context
	 * @param positiveListener
	 *            DialogInterface.OnClickListener del botón positivo
	 * @param negativeListener
	 *            DialogInterface.OnClickListener del botón negativo
	 * @param neutralListener
	 *            DialogInterface.OnClickListener del botón neutral
	 */
	private AlertDialogFragment(Context context,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnClickListener neutralListener) {

		this.context = context;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
		this.neutralListener = neutralListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Get field from bundle
		final int id = getArguments().getInt("id");
		int icon = getArguments().getInt("icon");
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		// A missing key yields -1, which means newInstance got a null label and the button is left
		// out; for example ok=null gives no positive button.
		int ok = getArguments().getInt("ok", -1);
		int cancel = getArguments().getInt("cancel", -1);
		int neutral = getArguments().getInt("neutral", -1);

		// Build dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(
				context != null ? context : getActivity());
		builder.setCancelable(false);

		// Icon
		if (icon != -1)
			builder.setIcon(icon);

		// Title
		if (title != null)
			builder.setTitle(title);

		// Message
		if (message != null)
			builder.setMessage(message);

		// Positive button
		if (ok != -1) {
			if (positiveListener == null) {
				// The default is kept in the field, so a second onCreateDialog on the same
				// instance reuses it.
				positiveListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Do FragmentActivity doPositiveClick
						((CustomFragmentActivity) getActivity())
								.doPositiveClick(id);
					}
				};
			}
			builder.setPositiveButton(ok, positiveListener);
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
			builder.setNegativeButton(cancel, negativeListener);
		}

		// Neutral button
		if (neutral != -1) {
			if (neutralListener == null) {
				// A neutral button with no listener of its own reports through doNegativeClick,
				// the same as the negative button.
				neutralListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Do FragmentActivity doNegativeClick
						((CustomFragmentActivity) getActivity())
								.doNegativeClick(id);
					}
				};
			}
			builder.setNeutralButton(neutral, neutralListener);
		}

		return builder.create();
	}

	/**
	 * @param id
	 *            id que se envía al DialogFragment
	 */
	public static AlertDialogFragment newInstance(Context context, Integer id,
			Integer icon, String title, String message, Integer ok,
			DialogInterface.OnClickListener positiveListener, Integer cancel,
			DialogInterface.OnClickListener negativeListener,
			Integer neutralRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener3) {

		AlertDialogFragment dialog = new AlertDialogFragment(context, positiveListener,
				negativeListener, dialogInterfaceOnClickListener3);

		Bundle args = new Bundle();
		// id is unboxed here, so a null id throws NullPointerException; the other values are
		// stored only when not null.
		args.putInt("id", id);
		if (icon != null)
			args.putInt("icon", icon);
		if (title != null)
			args.putString("title", title);
		if (message != null)
			args.putString("message", message);
		if (ok != null)
			args.putInt("ok", ok);
		if (cancel != null)
			args.putInt("cancel", cancel);
		if (neutralRId != null)
			args.putInt("neutral", neutralRId);
		dialog.setArguments(args);

		return dialog;
	}
}

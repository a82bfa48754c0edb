package com.gi.androidutilitiesretro.gui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Clase que simula el objeto {@link ProgressDialog}
 * 
 * 
 */
public class ProgressDialogFragment extends DialogFragment {

	/**
	 * Required by the framework to recreate the fragment.
	 */
	public ProgressDialogFragment() {
	}

	/**
	 * @param context
	 */
	private ProgressDialogFragment(Context context) {

		// Private: callers use newInstance, which also sets the arguments.
		this.context = context;
	}

	private Context context;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Get field from bundle
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");

		// Build dialog
		ProgressDialog dialog = new ProgressDialog(context != null ? context : getActivity());
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(false);
		// The dialog cannot be cancelled by the user.
		dialog.setCancelable(false);

		return dialog;
	}

	/**
	 * Instancia un ProgressDialogFragment
	 * 
	 * @param title
	 *            Título del diálogo
	 * @param message
	 *            Mensaje del diálogo
	 * @return Objeto ProgressDialogFragment
	 */
	public static ProgressDialogFragment newInstance(Context context,
			String title, String message) {

		ProgressDialogFragment dialog = new ProgressDialogFragment(context);

		Bundle args = new Bundle();
		// Stored even when null. The activity passes "" for missing resources.
		args.putString("title", title);
		args.putString("message", message);
		dialog.setArguments(args);

		return dialog;
	}
}

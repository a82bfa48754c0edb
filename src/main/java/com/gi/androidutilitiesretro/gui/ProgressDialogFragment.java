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
	 * @param context
	 */
	private ProgressDialogFragment(Context context) {

		// Private: instances come only from newInstance, which also sets the arguments.
		this.context = context;
	}

	private Context context;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Get field from bundle
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");

		// Build dialog
		ProgressDialog dialog = ProgressDialog.show(context, title, message,
				false);
		// ProgressDialog.show already displays the dialog; false is its indeterminate argument.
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

/*
 * Shows a non-cancelable ProgressDialog whose title and message come from the arguments that
 * newInstance sets. The context given there is kept only in a field, so after recreation through
 * the empty constructor the attached activity is used instead.
 */
package com.gi.remoteconfig.app.gui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressFragment 
	extends DialogFragment 
{
	private Context context;
	
	private ProgressFragment (
		Context context)
	{
		this.context = context;
	}
	
	public ProgressFragment ()
	{
	}
	
	@Override
	public Dialog onCreateDialog (
		Bundle savedInstanceState)
	{
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		
		ProgressDialog dialog = new ProgressDialog(context != null ? context : getActivity());
		dialog.setTitle(title);
		dialog.setMessage(message);
		// Determinate mode, although nothing here sets or updates a progress value.
		dialog.setIndeterminate(false);
		
		dialog.setCancelable(false);
		
		return dialog;
	}
	
	public static ProgressFragment newInstance (		
		Context context,
		String title,
		String message)
	{
		ProgressFragment fragment = new ProgressFragment(context);
		Bundle args = new Bundle();
		
		args.putString("title", title);
		args.putString("message", message);
		
		fragment.setArguments(args );
		
		return fragment;
	}
}

/*
 * Shows a ProgressDialog with optional positive and negative buttons, built from an arguments
 * Bundle that newInstance fills. Button labels are string resource ids and default to -1 when
 * absent. Clicks go to the listeners that were passed in or, if none, to the host
 * CustomFragmentActivity together with the dialog id.
 */
package com.gi.remoteconfig.app.gui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.gi.remoteconfig.app.CustomFragmentActivity;

public class ProgressButtonFragment 
	extends DialogFragment 
{
	private Context context;
	private OnClickListener positiveListener;
	private OnClickListener negativeListener;

	/**
	 * Used by the framework when the fragment is recreated. Listeners are not kept, so button
	 * clicks are then reported to the host activity.
	 */
	public ProgressButtonFragment ()
	{
	}
	
	private ProgressButtonFragment (
		Context context,
		OnClickListener positiveListener,
		OnClickListener negativeListener)
	{
		this.context = context;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}
	
	@Override
	public Dialog onCreateDialog (
		Bundle savedInstanceState)
	{
		final int id = getArguments().getInt("id");
		int icon = getArguments().getInt("icon");
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		int ok = getArguments().getInt("ok", -1);
		int cancel = getArguments().getInt("cancel", -1);
		
		// Stores the activity in the field, so the getResources calls below have a context even
		// after recreation.
		if (context == null)
			context = getActivity();
		
		ProgressDialog dialog = new ProgressDialog(context);
		
		if (icon != -1)
			dialog.setIcon(icon);
		
		dialog.setTitle(title);
		dialog.setMessage(message);
		
		if (ok != -1)
		{
			if (positiveListener == null)
			{
				positiveListener = 
					new OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							((CustomFragmentActivity)getActivity()).doPositiveClick(id);
						}
					};
			}
			// ProgressDialog.setButton takes text rather than a resource id, so the label is
			// resolved through the context first.
			dialog.setButton(
				DialogInterface.BUTTON_POSITIVE,
				context.getResources().getString(ok),
				positiveListener);
		}
		
		if (cancel != -1)
		{
			if (negativeListener == null)
			{
				// Same fallback as the positive button, but it reports doNegativeClick(id).
				negativeListener = 
					new OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							((CustomFragmentActivity)getActivity()).doNegativeClick(id);
						}
					};
			}
			dialog.setButton(
				DialogInterface.BUTTON_NEGATIVE,
				context.getResources().getString(cancel),
				negativeListener);
		}
		
		return dialog;
	}
	
	/**
	 * title and message are always put, even when null. id must not be null because it is unboxed.
	 * Unlike AlertFragment, there is no neutral button.
	 */
	public static ProgressButtonFragment newInstance (
		Context context,
		Integer id,
		Integer icon,
		String title,
		String message,
		Integer ok,
		OnClickListener positiveListener,
		Integer cancel,
		OnClickListener negativeListener)
	{
		ProgressButtonFragment fragment = 
			new ProgressButtonFragment(context, positiveListener, negativeListener);
		Bundle args = new Bundle();
		
		args.putInt("id", id);
		if (icon != null)
			args.putInt("icon", icon);
		args.putString("title", title);
		args.putString("message", message);
		if (ok != null)
			args.putInt("ok", ok);
		if (cancel != null)
			args.putInt("cancel", cancel);
		
		fragment.setArguments(args );
		
		return fragment;
	}
}

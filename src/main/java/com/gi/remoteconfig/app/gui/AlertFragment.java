/*
 * Builds a plain alert dialog inside a DialogFragment from values stored in its arguments Bundle.
 * newInstance puts each optional value into the Bundle only when it is non-null and keeps the
 * listeners in fields. onCreateDialog reads the Bundle back and treats a missing button label as
 * -1, which leaves that button out. When no listener was given, or the fragment was recreated
 * through the empty constructor, a click is reported to the host activity with the dialog id, so
 * the host must be a CustomFragmentActivity for the cast to succeed.
 */
package com.gi.remoteconfig.app.gui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.gi.remoteconfig.app.CustomFragmentActivity;

public class AlertFragment 
	extends DialogFragment 
{
	/**
	 * Context and listeners are kept only in fields, not in the arguments, so they are null after
	 * the framework recreates the fragment through the public empty constructor.
	 */
	private Context context;
	private OnClickListener positiveListener;
	private OnClickListener negativeListener;
	private OnClickListener neutralListener;
	
	public AlertFragment ()
	{
	}
	
	private AlertFragment (
		Context context,
		OnClickListener positiveListener,
		OnClickListener negativeListener,
		OnClickListener neutralListener)
	{
		this.context = context;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
		this.neutralListener = neutralListener;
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
		int neutral = getArguments().getInt("neutral", -1);
		
		// Falls back to the attached activity when no context was passed.
		AlertDialog.Builder builder = 
			new AlertDialog.Builder(context != null ? context : getActivity());
		
		builder.setCancelable(false);
		
		if (icon != -1)
			builder.setIcon(icon);
		
		if (title != null)
			builder.setTitle(title);
			
		if (message != null)
			builder.setMessage(message);
		
		// ok holds a string resource id, and -1 means newInstance was given null, so no positive
		// button is shown.
		if (ok != -1)
		{
			// The default listener captures id, so a dialog created with id 3 reports
			// doPositiveClick(3) to the host.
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
			builder.setPositiveButton(ok, positiveListener);
		}
		
		if (cancel != -1)
		{
			if (negativeListener == null)
			{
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
			builder.setNegativeButton(cancel, negativeListener);
		}
		
		if (neutral != -1)
		{
			if (neutralListener == null)
			{
				neutralListener = 
					new OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							((CustomFragmentActivity)getActivity()).doNegativeClick(id);
						}
					};
			}
			builder.setNeutralButton(neutral, neutralListener);
		}
		
		AlertDialog dialog = builder.create();
		
		return dialog;
	}
	
	/**
	 * id must not be null because it is unboxed into the Bundle. For example, passing a string
	 * resource as ok and null for cancel and neutral yields a dialog with a single positive
	 * button.
	 */
	public static AlertFragment newInstance (
		Context context,
		Integer id,
		Integer icon,
		String title,
		String message,
		Integer ok,
		OnClickListener positiveListener,
		Integer cancel,
		OnClickListener negativeListener,
		Integer neutral,
		OnClickListener neutralListener)
	{
		AlertFragment fragment = 
			new AlertFragment(context, positiveListener, negativeListener, neutralListener);
		Bundle args = new Bundle();
		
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
		if (neutral != null)
			args.putInt("neutral", neutral);
		
		fragment.setArguments(args );
		
		return fragment;
	}
}

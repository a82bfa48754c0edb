/*
 * Pairs a view id with the click listener CustomDialogFragment attaches; a null listener hides
 * that view.
 */
package com.gi.remoteconfig.app.gui.items;

import android.view.View;

public class ButtonItem 
{
	private int id;
	
	private View.OnClickListener clickListener;

	public int getId ()
	{
		return id;
	}
	
	public View.OnClickListener getClickListener ()
	{
		return clickListener;
	}
}

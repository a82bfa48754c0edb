/*
 * Holds text for a TextView by id; a nonzero string resource id takes precedence over the plain
 * text.
 */
package com.gi.remoteconfig.app.gui.items;

public class TextItem 
{
	private int id;
	
	private int textResId;
	private String text;
	
	public int getId ()
	{
		return id;
	}
	
	public int getTextResId ()
	{
		return textResId;
	}
	
	public String getText ()
	{
		return text;
	}
}

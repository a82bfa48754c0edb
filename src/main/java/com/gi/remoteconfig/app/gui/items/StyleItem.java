package com.gi.remoteconfig.app.gui.items;

/**
 * Changes one view of a custom dialog: hides it, or sets its background or image resource.
 */
public class StyleItem 
{
	public enum Style { SRC, BACKGROUND, INVISIBLE, GONE }
	
	private int id;
	
	private Style style;
	private int resId;
	
	public int getId ()
	{
		return id;
	}
	
	public Style getStyle ()
	{
		return style;
	}
	
	public int getResId ()
	{
		return resId;
	}
}

/*
 * Turns comma-separated text into floats, ints, booleans, cocos2d points, sizes, rects and RGBA
 * colours, and joins paragraph arrays with blank lines.
 */
package com.gi.touchybooksmotor.utils;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class TBMParserUtils 
{
	/**
	 * Returns null for null or malformed input. Exceptions are printed, not thrown.
	 */
	public static Float floatFromString(String string)
	{
		Float f = null;
		try
		{
			f = Float.parseFloat(string);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return f;
	}
	
	public static Integer integerFromString(String string)
	{
		Integer i = null;
		try
		{
			i = Integer.parseInt(string);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return i;
	}
	
	/**
	 * Never returns null: parseBoolean does not throw and gives false for anything other than
	 * "true" in any case, null included.
	 */
	public static Boolean boolFromString(String string)
	{
		Boolean b =null;
		try
		{
			b = Boolean.parseBoolean(string);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * "10,20" gives (10,20); any other element count gives null. parseFloat trims spaces, so "10,
	 * 20" also works. A null string or a non-numeric element throws, unlike floatFromString.
	 */
	public static CGPoint pointFromString(String string)
	{
		CGPoint pointFromString = null;
		String[] elements = string.split(",");
		if (elements.length == 2)
		{
			pointFromString = CGPoint.make(Float.parseFloat(elements[0]), Float.parseFloat(elements[1]));
		}
		
		return pointFromString;
	}
	
	/**
	 * Only this parser checks for a null string; x, y, width and height must all be present.
	 */
	public static CGRect rectFromString(String string)
	{
		CGRect rectFromString = null;
		if (string != null)
		{
			String[] elements = string.split(",");
			if (elements.length == 4)
			{
				rectFromString = CGRect.make(Float.parseFloat(elements[0]), Float.parseFloat(elements[1]), Float.parseFloat(elements[2]), Float.parseFloat(elements[3]));
			}
		}
		
		return rectFromString;
	}
	
	
	public static CGSize sizeFromString(String string)
	{
		CGSize sizeFromString = null;
		String[] elements = string.split(",");
		if (elements.length == 2)
		{
			sizeFromString = CGSize.make(Float.parseFloat(elements[0]), Float.parseFloat(elements[1]));
		}
		
		return sizeFromString;
	}
	
	
	/**
	 * Integer.parseInt does not trim, so "255, 0, 0" throws while "255,0,0" gives opaque red.
	 * Elements after the fourth are ignored.
	 */
	public static ccColor4B colorFromString(String string)
	{
		ccColor4B colorFromString = null;
		String[] elements = string.split(",");
		if (elements.length >= 3)
		{
			// Alpha defaults to opaque when only RGB is given
			colorFromString = ccColor4B.ccc4(Integer.parseInt(elements[0]), Integer.parseInt(elements[1]), Integer.parseInt(elements[2]), elements.length > 3 ? Integer.parseInt(elements[3]):255);
		}

		return colorFromString;
	}
	
	public static String stringFromParagraphs(String[] paragraphs)
	{
		return stringFromParagraphs(paragraphs, 2);
	}
	
	
	/**
	 * Puts numPhantomLines newlines between paragraphs, with none after the last. ["A","B"] with
	 * the default of 2 gives "A\n\nB". A null array gives "".
	 */
	public static String stringFromParagraphs(String[] paragraphs, Integer numPhantomLines) 
	{
		StringBuilder description = new StringBuilder();
		if (paragraphs != null)
        {
        	int size = paragraphs.length;
        	int cont = 0;
        	for (String para : paragraphs)
        	{
        		description.append(para);
        		if (cont < size - 1)
        		{
        			for (int i = 0; i < numPhantomLines; i++)
        			{
            			description.append("\n");
        			}
        		}
        		cont++;
        	}
        }
		return description.toString();
	}
}

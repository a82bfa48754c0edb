package com.gi.cocos2dgenera.geometry;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class DebugFlags {

	/** Whether the point lies in the rectangle (its far edges excluded). */
	public static boolean containsPoint(CGRect rect, CGPoint point) {
		return CGRect.containsPoint(rect, point);
	}
}

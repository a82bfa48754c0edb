package com.gi.cocos2dgenera.utils;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class DebugFlags {

	/** Whether the point lies in the rectangle (its far edges excluded). */
	public static boolean containsPoint(CGRect rect, CGPoint point) {
		return CGRect.containsPoint(rect, point);
	}

	public static boolean isPointInside(CGRect rect, CGPoint point) {
		return CGRect.containsPoint(rect, point);
	}
}

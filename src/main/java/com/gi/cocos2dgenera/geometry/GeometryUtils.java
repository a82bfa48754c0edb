package com.gi.cocos2dgenera.geometry;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class GeometryUtils {

	/** Whether the point lies in the rectangle (its far edges excluded). */
	public static boolean containsPoint(CGRect rect, CGPoint point) {
		return CGRect.containsPoint(rect, point);
	}

	/** As containsPoint, but a negative width or height spans from the origin backwards (the menus' scroll areas). */
	public static boolean isPointInside(CGRect rect, CGPoint point) {
		return CGRect.containsPoint(CGRect.make(Math.min(rect.origin.x, rect.origin.x + rect.size.width), Math.min(rect.origin.y, rect.origin.y + rect.size.height),
				Math.abs(rect.size.width), Math.abs(rect.size.height)), point);
	}
}

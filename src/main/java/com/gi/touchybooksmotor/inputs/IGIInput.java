/*
 * A touch route whose points are added in order and read back by origin, last or index.
 */
package com.gi.touchybooksmotor.inputs;

import org.cocos2d.types.CGPoint;

public interface IGIInput {

	String inputTypeDescription();

	void addRoutePoint(CGPoint point);

	CGPoint originPoint();

	CGPoint lastPoint();

	CGPoint pointAtIndex(Integer index);
}

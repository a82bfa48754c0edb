/*
 * Contract for a scrolling actor updated each frame inside a scroll rectangle, reporting which
 * edge limits are reached.
 */
package com.gi.touchybooksmotor.actors;

import org.cocos2d.types.CGRect;

public interface ITBMActorScroll {

	void update(float a_dt);

	void setScrollArea(CGRect a_scrollRect);

	Boolean rightLimitReached();

	Boolean leftLimitReached();

	Boolean bottomLimitReached();

	Boolean topLimitReached();
}

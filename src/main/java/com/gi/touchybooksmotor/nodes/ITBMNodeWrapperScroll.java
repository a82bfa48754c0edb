/*
 * Scroll control: set a movement area, toggle locking to it, and report edge limits.
 */
package com.gi.touchybooksmotor.nodes;

import org.cocos2d.types.CGRect;

public interface ITBMNodeWrapperScroll {
	
	public void setScrollArea(CGRect scrollArea);
	public void lockScroll(Boolean scrollLocked);
	public Boolean leftLimitReached();
	public Boolean rightLimitReached();
	public Boolean topLimitReached();
	public Boolean bottomLimitReached();

}

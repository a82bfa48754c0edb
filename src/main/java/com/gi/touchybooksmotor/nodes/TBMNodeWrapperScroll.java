/*
 * Sprite wrapper whose position can be confined to a rectangular drag area while scrolling is
 * locked. setPosition clamps moves axis by axis. The left and right limit queries compare the x
 * position with the area's edges, widened by limitReachOffset. The area starts as a very large
 * rectangle at the origin and locking starts off, so an unconfigured node is not confined.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.cocos2dgenera.geometry.GeometryUtils;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class TBMNodeWrapperScroll extends GINodeWrapperSprite implements ITBMNodeWrapperScroll {
	
	private Boolean scrollLocked = false;
	/**
	 * setScrollArea and setDragArea both write this field; likewise lockScroll and setScrollLocked
	 * both write scrollLocked.
	 */
	private CGRect dragArea  = CGRect.make(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
	private CGSize limitReachOffset = CGSize.zero();

	public TBMNodeWrapperScroll(HashMap<String, Object> configuration) {
		super(configuration);
	}

	@Override
	public void setScrollArea(CGRect scrollArea) {
		this.dragArea = scrollArea;
	}

	@Override
	public void lockScroll(Boolean scrollLocked) {
		this.scrollLocked = scrollLocked;
	}

	@Override
	public Boolean leftLimitReached() {
		// True only when locked and x >= origin.x - offset.width. With origin 0 and a zero offset,
		// x = 50 gives true.
		return (scrollLocked == true) && (position().x >= (dragArea.origin.x - limitReachOffset.width));
	}

	@Override
	public Boolean rightLimitReached() {
		// Also true only when locked. With area x 0, width 100 and a zero offset, x = 50 gives
		// true and x = 120 gives false.
		return ((scrollLocked == true) && (position().x <= (dragArea.origin.x + dragArea.size.width + limitReachOffset.width)));
	}

	@Override
	public Boolean topLimitReached() {
		assert false : "Not implemented";
		return false;
	}

	@Override
	public Boolean bottomLimitReached() {
		assert false : "Not implemented";
		return false;
	}

	@Override
	public void setPosition(CGPoint position) {
		CGRect scrollArea = dragArea;
        
        // When locked, keep the node inside the scroll area, trying each axis separately
        CGPoint finalPosition = position;
        // Example with area (0,0,100,100), current (50,50) and target (150,80). The target is
        // outside, so the old x is kept with the new y, giving (50,80). That point is inside and
        // is used. If neither single-axis move fits, the node keeps its current position.
        if (scrollLocked != null && scrollLocked == true && !GeometryUtils.isPointInside(scrollArea, finalPosition)) {
        	finalPosition = position();
        	finalPosition.y = position.y;
        	if (!GeometryUtils.isPointInside(scrollArea, finalPosition)) {
        		finalPosition = position();
        		finalPosition.x = position.x;
        		if (!GeometryUtils.isPointInside(scrollArea, finalPosition)) {
        			finalPosition = position();
        		}
        	}
        }
        
        super.setPosition(finalPosition);
    }

	public Boolean getScrollLocked() {
		return scrollLocked;
	}

	public void setScrollLocked(Boolean scrollLocked) {
		this.scrollLocked = scrollLocked;
	}

	public CGRect getDragArea() {
		return dragArea;
	}

	public void setDragArea(CGRect dragArea) {
		this.dragArea = dragArea;
	}

	public CGSize getLimitReachOffset() {
		return limitReachOffset;
	}

	public void setLimitReachOffset(CGSize limitReachOffset) {
		this.limitReachOffset = limitReachOffset;
	}

}

package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.inputs.GIInput;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.nodes.TBMNodeWrapperScroll;
import com.gi.touchybooksmotor.utils.TBMParserUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Scroll actor around a TBMNodeWrapperScroll; every node cast in this class relies on
 * createNodeFromData having built that type. A released drag can keep the node moving through the
 * scheduler's update until it stops.
 */
public class TBMActorScroll extends GIActor implements ITBMActorScroll {
	// ----------------------------------------------------------------------
	// Public class constants
	// ----------------------------------------------------------------------
	public static final String TBM_ACTOR_SCROLL_ANIMATION_SCROLL_LOCK = "lockScroll";
	public static final String TBM_ACTOR_SCROLL_ANIMATION_SCROLL_UNLOCK = "unlockScroll";
	public static final String TBM_ACTOR_SCROLL_KEY_SCROLL_LOCKED = "scrollLocked";
	public static final String TBM_ACTOR_SCROLL_KEY_SCROLL_AREA = "scrollArea";

	// ----------------------------------------------------------------------
	// Private class constants
	// ----------------------------------------------------------------------
	
	// Milliseconds threshold between pressing (or tapping) and dragging, used to choose whether a given
	// scroll "should" drag or if it should initiate a drop animation (if enabled). We should change this
	// for a user-configurable variable, or otherwise come up with a better solution
	private final static long MIN_TIME_FOR_DRAGGING = 200; // ~200ms
	
	// NOTE: In order to be more independent of frame rates or input events, this should be calculated
	//       with the elapsed time between each step of a drag or flick event
	private final static float K = 1.0f;
	
	// Constant to indicate the maximum offset (%) that the center of this node
	// must reach (outside the Scroll area) before stopping, relative to the
	// target axis' dimension (e.g. a 0.5 here means that under a horizontal
	// scroll, when the center of a 200px scroll goes beyond outside the+
	// container area at +/-100 in the X axis, the scrolling will be locked).
	private final static float LIMIT_CHECK_OFFSET_PERCENT = 0.05f;
	
	// Constant (internal) for some unreacheable position
	private final static CGPoint CG_POINT_NULL = CGPoint.make(2.1474836E09F, 2.1474836E09F);
	
	// ----------------------------------------------------------------------
	// Private properties	
	// ----------------------------------------------------------------------
	private long lastDraggedTimeStamp;
	/**
	 * Set when a tap (type 3) is accepted; a type 5 input arriving within MIN_TIME_FOR_DRAGGING
	 * (200 ms) of it is handed back as a tap instead of starting the drop animation.
	 */
	private long lastTappedTimeStamp;
	private CGPoint dragVelocity; // Used when the drop animation is activated. Measured in T/ms (Tiles/ms)
	/**
	 * Node position before the last update step; null until the first step ever runs, so that step
	 * never counts as stalled.
	 */
	private CGPoint oldPosition;

	/**
	 * Static, so shared by every scroll actor: while it holds an input id, drag events (type 4)
	 * with another id are ignored. Every other input type reaching the active branch clears it.
	 */
	private static Integer processingInputId = null;
	
	// ----------------------------------------------------------------------
	// Public methods
	// ----------------------------------------------------------------------
	
	public TBMActorScroll(String name, HashMap<String, Object> attr) {
		super(name, attr);
		
		// Scrolls are draggable from construction; when this is false, drag (type 4) inputs and
		// tap claims (type 3) are not taken by this actor.
		draggable = true;
	}
	
	public void setScrollArea(CGRect area) {
		TBMNodeWrapperScroll node = (TBMNodeWrapperScroll)this.node;
		
		// First, if it's an automatically-positioned area, change it to fixed coord.
		// If it's already in fixed coords, leave it as it is.
		CGRect convertedArea = node.isAutomaticPosition() ? GICoordinateScaler.sharedGICoordinateScaler().rect(area) : area;
		
		node.setScrollArea(convertedArea);
	}
	
	
	/* Limit Notifier Properties */
	public Boolean leftLimitReached() {
		return ((TBMNodeWrapperScroll)node).leftLimitReached();
	}

	public Boolean rightLimitReached() {
		return ((TBMNodeWrapperScroll)node).rightLimitReached();
	}

	public Boolean topLimitReached() {
		return ((TBMNodeWrapperScroll)node).topLimitReached();
	}

	public Boolean bottomLimitReached() {
		return ((TBMNodeWrapperScroll)node).bottomLimitReached();
	}
	
	// ----------------------------------------------------------------------
	// (Overriden) GIActor methods
	// ----------------------------------------------------------------------
	
	public GINodeWrapper createNodeFromData(HashMap<String, Object> attr) {
		TBMNodeWrapperScroll newNode = new TBMNodeWrapperScroll(attr);
		
		// Get the "scroll locked" value from the config (if not, leave it as default, unlocked)
		Object isScrollLocked = attr.get(TBM_ACTOR_SCROLL_KEY_SCROLL_LOCKED);
		// An absent key leaves the node's default lock state; a non-Boolean value throws
		// ClassCastException.
		if(isScrollLocked != null)
			newNode.lockScroll((Boolean) isScrollLocked);
		
		// Load the internal scroll area
		CGRect internalScrollArea;
		String internalScrollAreaString = (String) attr.get(TBM_ACTOR_SCROLL_KEY_SCROLL_AREA);
		 
		// Automatic positioning coords
		if(internalScrollAreaString != null && internalScrollAreaString.split(",").length == 2) {
    		// A "W,H" value gives only a size, and the origin comes from the node's position, e.g.
    		// "300,200" with the node at (50,40) gives the rect (50,40,300,200).
    		CGSize tmpSize = TBMParserUtils.sizeFromString(internalScrollAreaString);
    		internalScrollArea = CGRect.make(newNode.position().x, newNode.position().y, tmpSize.width, tmpSize.height);
    	}
		// Fixed coordinates
    	else {
    		// Any other value is parsed as a full rectangle; a null result leaves a zero-size area
    		// at the origin.
    		internalScrollArea = TBMParserUtils.rectFromString(internalScrollAreaString);
    		if(internalScrollArea == null)
    			internalScrollArea = CGRect.getZero();
    	}

		// Same rule as setScrollArea: scaled only when the node uses automatic positioning.
		newNode.setScrollArea(newNode.isAutomaticPosition() ? GICoordinateScaler.sharedGICoordinateScaler().rect(internalScrollArea) : internalScrollArea);
		
		return newNode;
	}
	
	/**
	 * Names match case-insensitively; the lock names only toggle the node's lock, and every other
	 * name goes to GIActor.
	 */
	public void runActionNamed(String actionName) {
		// Action to lock the scroll
		if(TBM_ACTOR_SCROLL_ANIMATION_SCROLL_LOCK.equalsIgnoreCase(actionName))
			((TBMNodeWrapperScroll)node).lockScroll(true);
		
		// Action to unlock the scroll
		else if(TBM_ACTOR_SCROLL_ANIMATION_SCROLL_UNLOCK.equalsIgnoreCase(actionName))
			((TBMNodeWrapperScroll)node).lockScroll(false);
		
		else
			super.runActionNamed(actionName);
	}

	// ----------------------------------------------------------------------
	// GIInputEventReceiverDelegate methods
	// ----------------------------------------------------------------------
	
	public void onInputReceived(GIInput input) {
		// Input events will trigger only if the receiver is activated
		if(this.active && !input.getHandled()) {
			// Unschedule the drop animation in case it's being active
			CCScheduler.sharedScheduler().unscheduleUpdate(this);
			
			
			// FIXME! In "pixel-by-pixel" items (e.g. jigsaw puzzles)
			// we must avoid the drag to happen (like here) and accept the
			// event in the parent (make super.onInputReceived(input)
			///////////////////////////
			///// Not handled dragging
			///////////////////////////
			if(GIInput.GI_INPUT_TYPE_DRAGGING == input.getInputType() && draggable) {
				// Check there isn't a locked dragging happening from another scroll
				if(processingInputId == null)
					processingInputId = input.getInputId();
				// Drags carrying another input id are dropped here without reaching the parent
				// handler.
				if(processingInputId == input.getInputId()) {
					// Mark the timestamp, so we can calculate the time between the last drag event (used in the drop animation)
					lastDraggedTimeStamp = Calendar.getInstance().getTimeInMillis();
					
					// Parent's basic handling
					super.onInputReceived(input);
				}
			}
			///////////////////////////
			///// Handled dragging (used to start the dropping animation)
			///////////////////////////
			else if(GIInput.GI_INPUT_TYPE_DROP == input.getInputType()) {
				// Time between last tapping and dragging
				long tapDragTimeDelta = Calendar.getInstance().getTimeInMillis() - lastTappedTimeStamp;
				
				// Slow taps may also end as a drag; only treat it as a flick if enough time
				// passed since the tap
				if(input.getInputId() == processingInputId && tapDragTimeDelta > MIN_TIME_FOR_DRAGGING) {
					// Time between last drag event (this one) and the PREVIOUS drag event
					long dragDeltaTime = Calendar.getInstance().getTimeInMillis() - lastDraggedTimeStamp;
					
					// Check if we have a drop animation in place and start it if needed
					List<CGPoint> inputRoute = input.getRoute();
					Integer routeSteps = inputRoute.size();
					if(routeSteps >= 2 && dragDeltaTime > 0) {					
						// The last two route points form the final segment, e.g. a 30 unit move in
						// X with 10 ms since the previous drag gives xSpeed 3 units per ms.
						CGPoint lastDraggedPoint = inputRoute.get(routeSteps - 2), 
								currentDragPoint = inputRoute.get(routeSteps - 1);
						
						// Calculate the "velocities" on each axis between the last successful drag and now, this will be used
						// as the "x" and "y" offsets within each update step for the drop animation
						Float xSpeed = (Float)(currentDragPoint.x - lastDraggedPoint.x) / dragDeltaTime,
								ySpeed = (Float)(currentDragPoint.y - lastDraggedPoint.y) / dragDeltaTime;
						
						// Velocity vector
						dragVelocity = CGPoint.make(xSpeed, ySpeed);
						
						// Set the animation if either axis is fast enough for update to keep it
						if(hasScrollSpeed())
							CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
					}
				}
				///////////////////////////
				///// Not handled tapping (a tap, that may produce a drag event over it)
				///////////////////////////
				else {
					// Reclassified as a tap and released, so the parent routes it afresh and
					// another actor may take it.
					input.setInputType(GIInput.GI_INPUT_TYPE_TAP);
					input.setHandled(false); // Some other actor may now have some taps (like buttons)
					input.setTargetActor(null); // Set the the receiver to null, to force the recalculation
					
					/////////////
					// DEBUG LOG
					for(CGPoint point: input.getRoute())
						Log.i(TBMActorScroll.class.getSimpleName(), point.toString());
					/////////////
					
					super.onInputReceived(input);
				}
				
				// Unset the current processing input event identifier to release the lock
				processingInputId = null;
			}
			///////////////////////////
			///// Handled tapping
			///////////////////////////
			else {
				// Only a tap that starts inside this node's interaction box claims the gesture;
				// anything else goes to the parent.
				if(GIInput.GI_INPUT_TYPE_TAP == input.getInputType() && node.interactionBoxContainsPoint(input.originPoint()) && draggable) {
					// Mark the timestamp to verify that a dragging event is correct
					lastTappedTimeStamp = Calendar.getInstance().getTimeInMillis();
					input.setTargetActor(this);
					input.setHandled(true); // Prevent other scrolls from taking the input as well
					
					// "dragBegin" matches neither lock name, so it goes through to
					// GIActor.runActionNamed.
					runActionNamed("dragBegin");
				}
				else 
					super.onInputReceived(input);
			
				// Unset the current processing input event identifier to release the lock
				processingInputId = null;
			}
		}
		else
			super.onInputReceived(input);
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	// Scheduler methods
	/////////////////////////////////////////////////////////////////////////////////
	public void update(float dt) {
		// Calculate from the old position
		float dx_k = dragVelocity.x / K, dy_k = dragVelocity.y / K;
		
		// Check if the node stopped moving since the last step
		boolean slowDownThreshold = oldPosition != null && CGPoint.equalToPoint(oldPosition, node.position());
		
		// Update the old position
		oldPosition = node.position();
		
		// Recalculate the position
		dx_k *= dt * 1000;
		dy_k *= dt * 1000;

		
		// dt is in seconds and the velocity per millisecond, hence the factor 1000 above: 2
		// units/ms over a 0.016 s frame moves 32 units, since K is 1.
		CGPoint newPosition = CGPoint.make(oldPosition.x + dx_k, oldPosition.y + dy_k);
				
		// dragVelocity is not changed while animating, so every frame moves by the same speed; the
		// steps end once a step leaves the node in place or the test below holds.
		node.setPosition(newPosition);
		
		// Stop once the node no longer moves or the speed is too low
		if(slowDownThreshold || !hasScrollSpeed() ||
				CGPoint.equalToPoint(oldPosition, newPosition)) {
			// Unschedule ourselves
			CCScheduler.sharedScheduler().unscheduleUpdate(this);	
		}
	}

	/** Whether either axis of dragVelocity is about 1 unit per ms or more, the speed update keeps moving at. */
	private boolean hasScrollSpeed() {
		return Math.floor(Math.abs(dragVelocity.x) + 0.02f) != 0 || Math.floor(Math.abs(dragVelocity.y) + 0.02f) != 0;
	}
	
	
	// ----------------------------------------------------------------------
	// Getters/Setters
	// ----------------------------------------------------------------------
	
	public void setLimitReachOffset(CGSize limitReachOffset) {
		((TBMNodeWrapperScroll)node).setLimitReachOffset(limitReachOffset);
	}
	
	public CGSize limitReachOffset() {
		return ((TBMNodeWrapperScroll)node).getLimitReachOffset();
	}
}

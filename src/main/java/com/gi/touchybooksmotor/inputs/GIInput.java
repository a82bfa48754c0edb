package com.gi.touchybooksmotor.inputs;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;

/**
 * Class that stores touch information
 *
 */
public class GIInput implements IGIInput {
			
	/**
	 * Constants definitions
	 */
	public static final int GI_INPUT_TYPE_UNKNOW = 0;
	/**
	 * These values are indices into sInputsDescription, so their order must match the array built
	 * in initialize().
	 */
	public static final int GI_INPUT_TYPE_SHAKE_BEGIN = 1;
	public static final int GI_INPUT_TYPE_SHAKE_END = 2;
	public static final int GI_INPUT_TYPE_TAP = 3;
	public static final int GI_INPUT_TYPE_DRAGGING = 4;
	public static final int GI_INPUT_TYPE_DROP = 5;
		
	/**
	 * Inputs names for inputs's types, indexed by macros values
	 */
	public static String[] sInputsDescription;
	
	/**
	 * Object that received this input
	 */
	private GIActor targetActor;
	
	/**
	 * Identifies unquily the input
	 */
	private Integer inputId;
	
	/**
	 * Input start time
	 */
	private long startTime;
	
	/**
	 * Input finish time
	 */
	private long finishTime;
	
	/**
	 * Input type
	 */
	private int inputType = GI_INPUT_TYPE_UNKNOW;
	
	/**
	 * Input route points sequence
	 */
	private List <CGPoint> route;
	
	/**
	 * Flag that indicates whether is handled (True) or not (False)
	 */
	private Boolean handled;
	
	/**
	 * Number of allowed receivers
	 */
	private Integer receiversCount;
	
	/**
	 * Class constructor
	 */
	public GIInput () {
		super ();
		
		/**
		 * Initialize route array
		 */
		this.route = new ArrayList <CGPoint> ();
		
		// receiversCount stays null until setInputType gets a type other than 0, so
		// setHandled(true) before that fails when unboxing it.
		this.handled = false;
	}
	
	/**
	 * Class constructors with a UITouch begin parameter
	 * 
	 * @param touch that begins being tracked by this input
	 * @param inputKey to identify it
	 */
	public GIInput (UITouch touch, Integer inputKey) {
		// Runs the no-argument constructor first so the route list exists before the first point
		// is added.
		this ();
		
		/**
		 * Initialize class properties
		 */
		this.inputId = inputKey;
		// Only the start time is taken from the touch; finishTime stays 0 unless set later.
		this.startTime = touch.getTimestamp ();
		
		/**
		 * Add first route point
		 */
		this.addRoutePoint (GIDirector.sharedGIDirector ().convertToGL (CGPoint.ccp (touch.getX (), touch.getY ())));
	}
	
	public Integer getInputId () {
		return inputId;
	}

	public void setInputId(Integer inputId) {
		this.inputId = inputId;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}
	
	public int getInputType() {
		return inputType;
	}

	/**
	 * Returns the live list, so changes made by callers change this input's route.
	 */
	public List<CGPoint> getRoute() {
		return route;
	}

	public void setRoute(List<CGPoint> route) {
		this.route = route;
	}
	
	public Integer getReceiversCount() {
		return receiversCount;
	}

	public void setReceiversCount(Integer receiversCount) {
		this.receiversCount = receiversCount;
	}	

	public Boolean getHandled() {
		return handled;
	}
	
	/**
	 * Mark this input as handled or not handlded
	 * 
	 * @param handled Set to indicate it as handled (True) or not handled (False)
	 */
	public void setHandled(boolean handled) {
		/**
		 * Input handled?
		 */
		if (handled) {
			/**
			 * Decrement receivers counter
			 */
			this.receiversCount --;
			
			/**
			 * All receivers has handled the input?
			 */
			if (this.receiversCount <= 0) {
				/**
				 * Mark as handled
				 */
				this.handled = true;
			}
		}
		else {
			/**
			 * Mark as no handled
			 */
			this.handled = handled;
		}
	}

	public GIActor getTargetActor() {
		return targetActor;
	}

	public void setTargetActor(GIActor receiver) {
		this.targetActor = receiver;
	}

	@Override
	public String inputTypeDescription () {
		// Requires initialize() to have run first; until then sInputsDescription is null. The type
		// value is the array index, so 3 gives "Tap".
		return sInputsDescription [this.inputType];
	}
	
	@Override
	public void addRoutePoint (CGPoint point) {
		this.route.add (point);
	}
	
	@Override
	public CGPoint originPoint () {
		// Returns null for an empty route rather than throwing.
		return !this.route.isEmpty () ? this.route.get (0) : null;
	}
	
	@Override
	public CGPoint lastPoint () {
		return !this.route.isEmpty () ? this.route.get (this.route.size () - 1) : null;
	}
	
	@Override
	public CGPoint pointAtIndex (Integer index) {
		// An index outside the route throws IndexOutOfBoundsException.
		return this.route.get (index);
	}

	public static void initialize () {		
		/**
		 * Initialize input descriptions array
		 */
		sInputsDescription = new String [] {"Unknow",
											"ShakeBegin",
											"ShakeEnd",
											"Tap",
											"Dragging",
											"Drop"};
	}
	
	/**
	 * Set the input type and, when it changes, the number of allowed receivers
	 * for this input (unlimited for Shake events)
	 * 
	 * @param iType Input type
	 */
	public void setInputType (int iType) {
		// The receiver count is reset only when the type actually changes. Setting the same type
		// again keeps the current countdown.
		if (this.inputType != iType) {
			/**
			 * Assign new input type
			 */
			this.inputType = iType;
			
			/**
			 * Process input to define who should handle this event
			 */
			switch (iType) {
				// Shake inputs get GITB_MAX_INT_VALUE receivers, so many receivers can each call
				// setHandled(true) before handled becomes true. Any other type gets 1, and the
				// first call marks it handled.
				case GI_INPUT_TYPE_SHAKE_BEGIN:
				case GI_INPUT_TYPE_SHAKE_END:
					/**
					 * Number of receivers for shake events is not limited
					 */
					this.receiversCount = GITBMacros.GITB_MAX_INT_VALUE;
					
					break;
				default:
					/**
					 * Default number of receivers
					 */
					this.receiversCount = 1;
					
					break;
			}
		}
	}

}

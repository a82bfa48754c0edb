package com.gi.touchybooksmotor.inputs;

import android.util.Log;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.inputs.delegate.IGIInputRecognizerDelegate;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;

/**
 * Lifecycle of a touch. Begin is reported as a tap and tracked. The first move only turns it into
 * dragging. Each later move reports dragging. End reports a drop and removes the input.
 */
public class GIInputRecognizer implements IGIInputRecognizer, IShakeEventListenerProtocol {
	
	/**
	 * Shared instance stored as static variable 
	 */
	private static GIInputRecognizer sharedInputRecognizer;
	
	/**
	 * Delegate to notify shake events (if assigned)
	 */
	private IGIInputRecognizerDelegate shakeDelegate;
	
	/**
	 * Inputs being tracked
	 */
	private HashMap <Integer, GIInput> trackedInputs;
	
	/**
	 * Inputs delegate to notify the inputs have been recognized.
	 */
	private IGIInputRecognizerDelegate inputsDelegate;

	/**
	 * Singleton constructor
	 */
	public GIInputRecognizer () {		
		Logger.log (GIInputRecognizer.class.getSimpleName (), "Initializing singleton instance");
		
		/**
		 * Initialize touches tracked dictionary
		 */
		this.trackedInputs = new HashMap <Integer, GIInput> ();
		
		/**
		 * No delegate assigned
		 */
		inputsDelegate = null;
	}
	
	/**
	 * Return the shared input recognizer instance
	 * If there is no instance, creates it and returns it
	 * 
	 * @return GIInputRecognizer singleton instance
	 */
	public static GIInputRecognizer sharedInputRecognizer () {
		/**
		 * Is the singleton allocated?
		 */
		if (sharedInputRecognizer == null) {
			/**
			 * Allocate a new singleton instance
			 */
			sharedInputRecognizer = new GIInputRecognizer ();
		}
		
		// The instance is created lazily on first call and reused until end() clears it.
		return sharedInputRecognizer;
	}

	@Override
	public void beginTrackingTouch (UITouch touch) {		
		/**
		 * Is the touch already being tracked?
		 */
		GIInput input = this.trackedInfoForTouch (touch);
		
		// A second begin for a touch with the same id is ignored, keeping the original route and
		// start time.
		if (input == null) {
			/**
			 * Create a new GIInput object to track the touch
			 */
			Integer inputKey = this.keyForTouch (touch);
			input = new GIInput (touch, inputKey);
			// The tap is reported before it is stored. inputRecognizedd never removes a tap, so
			// the entry survives.
			this.beginTrackingInput (input);
		}
		else {
			Logger.log (GIInputRecognizer.class.getSimpleName (), "Touch was already tracked");
		}
	}

	@Override
	public void trackTouchMovement (UITouch touch) {
		CGPoint p;
		GIInput tInput = trackedInfoForTouch (touch);
		
		/**
		 * Is the touch being tracked?
		 */
		if (tInput != null) {
			/**
			 * Add current point to the route list
			 */
			Logger.log (GIInputRecognizer.class.getSimpleName (), 
					"Tracking movement for touch " + tInput.getInputId ());
			// Points are converted to GL coordinates, the same space as the first point added in
			// the GIInput constructor.
			p = GIDirector.sharedGIDirector ().convertToGL (CGPoint.ccp (touch.getX (), touch.getY ()));
			// The point is appended before trackInputMovement, so a delegate reading lastPoint
			// sees this movement.
			tInput.addRoutePoint (p);
			
			/**
			 * Perform movement processing
			 */
			this.trackInputMovement (tInput);
		}
		else {
			Logger.log (GIInputRecognizer.class.getSimpleName (),	"Touch was already tracked or has been recognized");
		}
	}

	@Override
	public void endTrackingTouch (UITouch touch) {
		/**
		 * End tracking the input
		 */
		this.endTrackingInput (this.trackedInfoForTouch (touch));
	}
	
	@Override
	public void cancelTrackingTouch (UITouch touch) {
		/**
		 * Cancel tracking the input
		 */
		this.cancelTrackingInput (this.trackedInfoForTouch (touch));
	}

	@Override
	public GIInput inputForTouch (UITouch touch) {
		/**
		 * Retrieve the input from inputs tracked dictionary
		 */
		GIInput input = this.trackedInfoForTouch (touch);
		
		// Returns null in that case; callers must check.
		if (input == null) {
			/**
			 * There is no input from this touch
			 */
			Log.e (GIInputRecognizer.class.getSimpleName (), "Touch wasn't being tracked");
		}
		
		return input;		
	}

	/**
	 * Returns the input object tracked from a touch
	 * 
	 * @param touch
	 * @return
	 */
	@Override
	public GIInput trackedInfoForTouch (UITouch touch) {
		GIInput input = null;
		
		/**
		 * Is the touch null?
		 */
		if (touch != null) {
			Integer inputKey = this.keyForTouch (touch);			
			input = trackedInputs.get (inputKey);
		}
		
		return input;
	}
	
	/**
	 * Returns an Integer object that uniquely identifies the touch
	 * 
	 * @param touch
	 * @return An Integer object that uniquelly identifies the touch
	 */
	@Override
	public Integer keyForTouch (UITouch touch) {
		// A null touch yields a null key, which trackedInfoForTouch never looks up.
		Integer key = touch != null ? Integer.valueOf (touch.getId ()) : null;
		
		return key;
	}
	
	/**
	 * This method is called from recognized inputs to perform final
	 * processing on them and notify them to the responder
	 * 
	 * @param input to process
	 */
	@Override
	public void inputRecognized (GIInput input) {
		IGIInputRecognizerDelegate iirDelegate;
		
		/**
		 * Input is SHAKE?
		 */
		if (GIInput.GI_INPUT_TYPE_SHAKE_BEGIN == input.getInputType () ||
			GIInput.GI_INPUT_TYPE_SHAKE_END == input.getInputType ()) {
			/**
			 * Notify shake events
			 */
			iirDelegate = this.shakeDelegate;
		}
		else {
			// This runs before the delegate is notified. For a drop, the entry is already gone
			// from trackedInputs, so trackedInfoForTouch returns null during the callback.
			this.inputRecognizedd (input);
			
			iirDelegate = this.inputsDelegate;
		}
		
		/**
		 * Notify input recognizer delegate if defined, so the responder
		 * knows has recognized a possible interaction
		 */
		if (iirDelegate != null) {
			iirDelegate.inputRecognizer (this, input);
		}
	}
	
	/**
	 * Replaces the map instead of emptying it, so inputs already handed out stay usable but are no
	 * longer found by touch.
	 */
	public void clearTouch () {
		/**
		 * Clear touches tracked dictionary
		 */
		this.trackedInputs = new HashMap <Integer, GIInput> ();
	}
	
	/**
	 * Start tracking of a touch - this is done as an synchronized block
	 * 
	 * @param input GIInput object that should be tracked
	 */
	private void beginTrackingInput (GIInput input) {
		/**
		 * Set input type as tap
		 */
		input.setInputType (GIInput.GI_INPUT_TYPE_TAP);
		
		/**
		 * Notify input recognition
		 */
		this.inputRecognized (input);
		
		/**
		 * Add object to the inputs being tracked
		 */
		this.putTrackedSynchonized (input);
	
		Logger.log (GIInputRecognizer.class.getSimpleName (), "Begin tracking touch " + input.getInputId ());		
	}
	
	/**
	 * Input has been moved
	 * 
	 * @param input The input that was moved
	 */
	private void trackInputMovement (GIInput input) {
		/**
		 * Clear the handled flag of this event
		 */
		input.setHandled (false);
		
		// The first movement only switches TAP to DRAGGING without notifying, and that change
		// resets receiversCount to 1. Notifications start from the second movement.
		if (input.getInputType () == GIInput.GI_INPUT_TYPE_TAP) {
			/**
			 * If input was a tap, change it to dragging
			 */
			input.setInputType (GIInput.GI_INPUT_TYPE_DRAGGING);			
		}
		else if (input.getInputType () == GIInput.GI_INPUT_TYPE_DRAGGING) {
			/**
			 * Notify delegate if input was a drag
			 */
			this.inputRecognized (input);
		}
	}
	
	/**
	 * Finish tracking of a touch - this is done as an synchronized block
	 * 
	 * @param input GIInput object that should end to be tracked
	 */
	private void endTrackingInput (GIInput input) {
		/**
		 * Is touch being tracked?
		 */
		if (input != null) {
			/**
			 * Clear the handled flag of this event
			 */
			input.setHandled (false);
			
			Logger.log (GIInputRecognizer.class.getSimpleName (), "Touch tracking ended " + input.getInputId ());
			
			// A tap that ends without moving is also reported as a drop.
			if (input.getInputType () == GIInput.GI_INPUT_TYPE_DRAGGING ||
				input.getInputType () == GIInput.GI_INPUT_TYPE_TAP) {
				/**
				 * Change (final) input type to drop		
				 */						
				input.setInputType (GIInput.GI_INPUT_TYPE_DROP);
			}
			
			// A drop is removed through inputRecognized, since DROP is neither tap nor dragging
			// and the id is set. Only UNKNOW inputs take the direct removal below.
			if (input.getInputType () != GIInput.GI_INPUT_TYPE_UNKNOW) {
				/**
				 * Notify delegate as fully re-cognized event (only if resulting
				 * input is not UNKNOW)
				 */
				this.inputRecognized (input);
			}
			else {
				/**
				 * Remove object from the inputs being tracked
				 */
				this.removeTrackedSynchonized (input);
			}
		}
		else {
			Logger.log (GIInputRecognizer.class.getSimpleName (),
						"Touch wasn't tracked or has been recognized"
					);
		}		
	}
	
	/**
	 * Cancel tracking of a touch - this is done as an synchronized block
	 * 
	 * @param input GIInput object that should cancel its tracking
	 */
	private void cancelTrackingInput (GIInput input) {
		/**
		 * Is touch being tracked?
		 */
		if (input != null) {				
			Logger.log (GIInputRecognizer.class.getSimpleName (), 
					"Touch " + input.getInputId () + " tracking cancelled");
			
			/**
			 * Remove object from the inputs being tracked
			 */
			this.removeTrackedSynchonized (input);
		}
		else {
			Log.e (GIInputRecognizer.class.getSimpleName (), "Input wasn't being tracked");
		}
	}
	
	/**
	 * Final processing that should be executed on a recognized input
	 */
	private void inputRecognizedd (GIInput input) {
		Logger.log (GIInputRecognizer.class.getSimpleName (),
				"Recognized input -> " + 
						input.getInputId () +
						" input " +
						input.getInputType ()
					);

		/**
		 * Is input recognized as fully?
		 */
		if (input.getInputType () != GIInput.GI_INPUT_TYPE_TAP &&
			input.getInputType () != GIInput.GI_INPUT_TYPE_DRAGGING &&
				input.getInputId () != null) {
			/**
			 * Remove tracked input if it was not tracked as a tap or dragging
			 * and it was not notified Shake event as they are not uniquelly
			 * identified by id (that means there is no input being tracked for them)
			 */
			this.removeTrackedSynchonized (input);
		}
	}
	
	/**
	 * Remove object from the inputs tracked list - this is done as an synchronized block
	 * 
	 * @param initialInfo GIInput object to be removed from the tracking list
	 */
	private void removeTrackedSynchonized (GIInput initialInfo) {
		/**
		 * Sanity check
		 */
		if (trackedInputs != null) {
			// Locks on the map object itself; clearTouch swaps that object, so later calls lock
			// the new map.
			synchronized (trackedInputs) {
				this.trackedInputs.remove (initialInfo.getInputId ());
			}
		}
	}
	
	/**
	 * Add object to the inputs tracked list - this is done as an synchronized block
	 * 
	 * @param initialInfo GIInput object to be added to the inputs tracked list
	 */
	private void putTrackedSynchonized (GIInput initialInfo) {
		/**
		 * Sanity check
		 */
		if (trackedInputs != null) {
			/**
			 * Add object to the inputs tracked list
			 */
			synchronized (trackedInputs) {
				this.trackedInputs.put (initialInfo.getInputId (), initialInfo);
			}
		}
	}
	
	/**
	 * The next sharedInputRecognizer call builds a fresh instance with no tracked inputs and no
	 * delegates.
	 */
	public static void end () {
		/**
		 * Delete the static variable that holds singleton's shared instance		
		 */
		sharedInputRecognizer = null;
	}
	
	public IGIInputRecognizerDelegate getShakeDelegate () {
		return shakeDelegate;
	}

	public void setShakeDelegate (IGIInputRecognizerDelegate delegate) {
		this.shakeDelegate = delegate;
	}

	public void setInputsDelegate (IGIInputRecognizerDelegate delegate) {
		this.inputsDelegate = delegate;
	}

	public IGIInputRecognizerDelegate getInputsDelegate () {
		return this.inputsDelegate;
	}
}

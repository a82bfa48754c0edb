/*
 * Wraps one nested action in a cocos2d CCRepeat. The nested action is described by the map in the
 * first parameter and built by the shared action factory, and the repeat count comes from the
 * duration field.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.factories.GIActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCRepeat;

public class GIActionRepeat extends GIActionWrapper {
	public GIActionRepeat(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionRepeat(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}

	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCRepeat") && !actionType.startsWith("CCRepeatForever")) : "It must be a CCRepeat type";
		
		// For repeats the duration field carries the number of repetitions
		Float repeats = actionDuration;

		// The float count is truncated by intValue, so a duration of "3.7" repeats three times.
		// Any parameters after the first are ignored.
		cc2dAction =CCRepeat.action((CCFiniteTimeAction) GIActionFactory.sharedGIActionFactory().actionWithName(null,(HashMap) actionParameters.get(0), owner).getActionNode(), repeats.intValue());
	}

	
}

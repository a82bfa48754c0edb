/*
 * Builds a CCRepeat around a factory-built nested action, like the counted repeat, but with the
 * fixed count GITB_MAX_INT_VALUE in place of a count read from the duration field.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.factories.GIActionFactory;
import com.gi.touchybooksmotor.globals.GITBMacros;

import java.util.HashMap;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCRepeat;

public class GIActionRepeatForever extends GIActionWrapper {
	public GIActionRepeatForever(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionRepeatForever(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}

	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCRepeatForever")) : "It must be a CCRepeatForever type";
		
		// The duration field is not read here, so a configured duration has no effect on the
		// count.
		Integer repeats=GITBMacros.GITB_MAX_INT_VALUE;

		cc2dAction =CCRepeat.action((CCFiniteTimeAction) GIActionFactory.sharedGIActionFactory().actionWithName(null,(HashMap) actionParameters.get(0), owner).getActionNode(), repeats);
	}

	
}

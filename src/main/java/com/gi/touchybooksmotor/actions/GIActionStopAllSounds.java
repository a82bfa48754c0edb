/*
 * Produces an instant cocos2d callback that invokes stopAllSounds on a GIActionCallback when the
 * action runs.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionStopAllSounds extends GIActionWrapper {
	public GIActionStopAllSounds(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionStopAllSounds(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}

	@Override
	public void configureActionNode() {
		String sound = null;
		
		// The parameter is optional. With a null or empty list, the callback still receives a
		// one-element list holding null.
		if (this.actionParameters!=null && !this.actionParameters.isEmpty()) {
			sound	= (String)this.actionParameters.get(0);
		}
		
		ArrayList<Object> params = new ArrayList<Object>();
		params.add(sound);
		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "stopAllSounds");
	}
	
}

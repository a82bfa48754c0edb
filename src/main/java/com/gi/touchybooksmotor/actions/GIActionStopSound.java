/*
 * Produces an instant callback that runs stopSound for the sound named by the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionStopSound extends GIActionWrapper {
	public GIActionStopSound(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionStopSound(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}
	
	
	@Override
	public void configureActionNode() {
		String sound;
		
		// The name is passed alone, not inside a list as the multi-argument callbacks do, and an
		// empty parameter list throws here.
		sound=(String)this.actionParameters.get(0);
		
		cc2dAction = CCCallFunc.action(new GIActionCallback(sound), "stopSound");
	}
	
}

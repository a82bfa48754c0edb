/*
 * Produces an instant cocos2d callback that runs vibrate on a GIActionCallback built with a null
 * argument. Duration and parameters are never read.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionVibrate extends GIActionWrapper {
	public GIActionVibrate(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionVibrate(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}
	
	
	@Override
	public void configureActionNode() {
		cc2dAction = CCCallFunc.action(new GIActionCallback(null), "vibrate");
	}
	
}

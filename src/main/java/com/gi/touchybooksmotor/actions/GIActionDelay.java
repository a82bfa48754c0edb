package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.tools.Reflection;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionDelay extends GIActionWrapper {

	public GIActionDelay(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionDelay (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	
	@Override
	public void configureActionNode () {
		//Prepare the parameter array
		
		//The action type is the name of the class to be instantiated
		assert(this.actionType.startsWith("CCDelayTime"))  : "It must be a CCDelayTime type";
		// The duration is the only constructor argument, so the class named by actionType must be
		// creatable by reflection from a duration alone.
		Object parameters[] = { this.actionDuration};
		this.cc2dAction = (CCAction) Reflection.classFromString(this.actionType, parameters);

		
	}
	
	
	
}

package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.tools.Reflection;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionFade extends GIActionWrapper {

	public GIActionFade(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionFade (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	
	@Override
	public void configureActionNode () {

		
		//Prepare the parameter array
		
		//The action type is the name of the class to be instantiated
		assert(this.actionType.startsWith("CCFade"))  : "It must be a CCFadeIn or CCFadeOut type";
		
		// The class named by actionType, such as CCFadeIn or CCFadeOut, is created by reflection
		// with the duration as its only argument.
		Object parameters[] = { this.actionDuration };
		this.cc2dAction = (CCAction) Reflection.classFromString(this.actionType, parameters);

		
	}
	
	
	
}

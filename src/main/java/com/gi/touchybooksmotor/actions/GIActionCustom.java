/*
 * Wraps a performCustomAction callback that receives the whole parameter list unchanged, so the
 * callback alone decides what each entry means.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionCustom extends GIActionWrapper {

	public GIActionCustom(String arg_type, GIActor arg_ower) {
		super(arg_type, arg_ower);
	}
	public GIActionCustom (String arg_type, HashMap<String,Object> arg_propertyDic, GIActor arg_ower) {
		super(arg_type, arg_propertyDic ,arg_ower);
	}

	public void configureActionNode () {

		Integer nArgs = this.actionParameters.size();
		// Java assertions are off unless the VM enables them, so an empty list can still reach the
		// callback.
		assert(nArgs >= 1)  : "Custom action must have at least 2 parameters";

		//All parameters are handed to the callback unchanged
		this.cc2dAction = CCCallFunc.action(new GIActionCallback(this.actionParameters), "performCustomAction");
	}


}

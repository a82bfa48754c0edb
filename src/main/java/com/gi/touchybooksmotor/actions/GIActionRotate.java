/*
 * Turns an angle parameter and the duration into a rotation action. The class is the one named by
 * the type string, CCRotateBy or CCRotateTo, and it is instantiated through reflection.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.tools.Reflection;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionRotate extends GIActionWrapper {
	public GIActionRotate(String name,GIActor owner) {
		super(name, owner);
	}
	
	public GIActionRotate(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}

	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCRotate")) : "It must be a CCRotateBy or CCRotateTo type";
		
		float a=0;
		
		// A missing, non-string or unparseable angle falls back to 0 instead of failing, so "abc"
		// yields a rotation of zero degrees.
		try {
			a=Float.parseFloat((String) this.actionParameters.get(0));
		} catch (Exception e) {
			a=0;
		}
		
		// The arguments go in the order duration, then angle, to the class named by actionType.
		Object[] params=new Object[2];
		params[0]=this.actionDuration;
		params[1]=a;
		this.cc2dAction=(CCAction) Reflection.classFromString(this.actionType, params);
	}

	@Override
	public String toString() {
		// Reports the raw first parameter, not the parsed angle, so an unparseable value shows as
		// written.
		StringBuffer str=new StringBuffer();
		str.append("angle ").append(actionParameters.get(0));
		str.append(", duration ").append(actionDuration);
		return str.toString();
	}
}

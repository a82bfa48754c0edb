/*
 * Builds a property-animation action over the action duration from three string parameters: a
 * property name, a start value and an end value. They are passed to a_2.a after parsing the two
 * values as floats.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.cocos2dgenera.a.a_2;
import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

public class GIActionPropertyAction extends GIActionWrapper {

	public GIActionPropertyAction(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionPropertyAction (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	
	@Override
	public void configureActionNode () {
		//First parameter: the property name
			
		String property = (String)(this.actionParameters.get(0));
			
		//Second parameter: start value
		String fromStr = (String)(this.actionParameters.get(1));
		
		//Third parameter: end value
		String toStr = (String)(this.actionParameters.get(2));
			
		// For example "0" and "255" become 0f and 255f. A non-numeric string throws
		// NumberFormatException, and fewer than three parameters throw IndexOutOfBoundsException
		// first.
		this.cc2dAction = a_2.a(this.actionDuration, property, Float.parseFloat(fromStr), Float.parseFloat(toStr));
		
		
	}
	
	
	
}

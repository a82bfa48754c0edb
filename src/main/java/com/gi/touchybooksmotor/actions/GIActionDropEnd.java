/*
 * Builds an instant action that calls dropEnd on a GIActionCallback with the owner's name and a
 * list taken from the first parameter. No actor can be named here, so the owner is always the
 * target.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionDropEnd  extends GIActionWrapper {

	public GIActionDropEnd(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionDropEnd (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
		
	@Override
	public void configureActionNode () {
		
		String actorName = this.owner.getName();
		// The cast to List is unchecked, so the element types are never verified here. A wrong
		// element type only shows up when the callback reads the list, and an empty parameter list
		// throws at this point.
		List<String> propertyList = (List<String>)(this.actionParameters.get(0));
		
		List<Object> parameters = new ArrayList<Object>();
		
		parameters.add(actorName);
		parameters.add(propertyList);
				
		this.cc2dAction = CCCallFunc.action( new GIActionCallback(parameters), "dropEnd");
	}
	
}

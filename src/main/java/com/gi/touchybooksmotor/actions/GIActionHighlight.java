/*
 * Builds an instant action that calls highlight on a GIActionCallback with the owner's name and a
 * list taken from parameter 0. This action offers no way to target another actor.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionHighlight  extends GIActionWrapper {

	public GIActionHighlight(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionHighlight (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
		
	@Override
	public void configureActionNode () {
		
		String actorName = this.owner.getName();
		// The cast is unchecked, so the elements are never verified to be Integers here. An empty
		// parameter list throws before the callback exists.
		List<Integer> frameList = (List<Integer>)(this.actionParameters.get(0));
		
		List<Object> parameters = new ArrayList<Object>();
		
		parameters.add(actorName);
		parameters.add(frameList);
				
		this.cc2dAction = CCCallFunc.action( new GIActionCallback(parameters), "highlight");
	}
	
	
	
}

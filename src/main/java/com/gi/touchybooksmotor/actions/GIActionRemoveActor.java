/*
 * Builds an instant action that calls removeActor on a GIActionCallback with an actor name and a
 * keep-on-cache flag. The flag comes from the last parameter and the actor from parameter 0 when
 * there are at least two parameters. Otherwise the owner is removed.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionRemoveActor extends GIActionWrapper {

	public GIActionRemoveActor(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionRemoveActor (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	
	@Override
	public void configureActionNode () {

		List<Object> parameters = new ArrayList<Object>();
		Object actorName;
		// A null list counts as zero arguments, so the owner is removed with the flag false.
		Integer nArgs = this.actionParameters != null ? this.actionParameters.size() : 0;
		
		//Check if we have "cache" parameter 
		//Get the last one
		boolean keepOnCache = false;
		actorName = this.owner.getName();
		
		if (nArgs>0)  {
			Object enabled = this.actionParameters.get(this.actionParameters.size()-1);
			
			if(enabled instanceof Integer)  {
				// The flag becomes true only when the last entry is the Integer 0. A value of 1 or
				// the string "0" leaves it false.
				keepOnCache = ((Integer)enabled).equals(new Integer(0));
			}
			
			if(nArgs > 1) {
				// With ["tree", 0] the actor "tree" is named and kept on cache; with [0] the owner
				// is used.
				actorName = (String)(this.actionParameters.get(0));
			}
	
		}
		
		
		parameters.add(actorName);
		parameters.add(Boolean.valueOf(keepOnCache));
		
		this.cc2dAction = CCCallFunc.action( new GIActionCallback(parameters), "removeActor");
	}
}

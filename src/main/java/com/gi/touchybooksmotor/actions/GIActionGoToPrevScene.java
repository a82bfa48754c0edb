/*
 * Builds an instant action that calls prevScene on a GIActionCallback with a map of transition
 * settings. Index 0 supplies the transition and index 1 the duration. Missing entries are simply
 * left out of the map.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionGoToPrevScene extends GIActionWrapper {

	public GIActionGoToPrevScene(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionGoToPrevScene (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	public void configureActionNode () {
				
		//Prepare the parameters
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		
		if(this.actionParameters!=null)  {
			if(this.actionParameters.size() > 0)  {
				parameters.put("sceneTransition", (String) this.actionParameters.get(0));
			}
			
			if(this.actionParameters.size() > 1)  {
				// The duration must be stored as a Float, not a numeric string, or the cast throws
				// while configuring.
				parameters.put("sceneTransitionDuration", (Float) this.actionParameters.get(1));
			}
		}
		
		this.cc2dAction = CCCallFunc.action(new GIActionCallback(parameters), "prevScene");
		
	}
	
	
	
}

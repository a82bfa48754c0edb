/*
 * Builds an instant action that calls nextScene on a GIActionCallback with a map of optional
 * transition settings taken from the parameters by position. A null or empty list gives an empty
 * map.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionGoToNextScene extends GIActionWrapper {

	public GIActionGoToNextScene(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionGoToNextScene (String type, HashMap<String,Object> propertyDic, GIActor ower) {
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
						// Index 1 must already be a Float such as 0.5f. A string "0.5" fails the
						// cast. Index 0 is required whenever a duration is given.
						parameters.put("sceneTransitionDuration", (Float) this.actionParameters.get(1));
					}
				}
				
				this.cc2dAction = CCCallFunc.action(new GIActionCallback(parameters), "nextScene");
				
			}
		
	
	
}

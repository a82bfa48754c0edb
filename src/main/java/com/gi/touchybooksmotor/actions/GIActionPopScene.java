/*
 * Builds an instant action that calls popScene on a GIActionCallback with a map of optional
 * transition settings. A null or empty parameter list yields an empty map, so the callback decides
 * the default transition.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionPopScene  extends GIActionWrapper {

	public GIActionPopScene(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionPopScene (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	public void configureActionNode () {
		
		//Prepare the parameters
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		
		if(this.actionParameters!=null)  {
			if(this.actionParameters.size() > 0 )  {
				parameters.put("sceneTransition", (String) this.actionParameters.get(0));
			}

			if(this.actionParameters.size() > 1)  {
				// Only index 1 sets the duration, and it must be a Float; index 0 must then be the
				// transition string.
				parameters.put("sceneTransitionDuration", (Float) this.actionParameters.get(1));
			}
		}
		
		this.cc2dAction = CCCallFunc.action(new GIActionCallback(parameters), "popScene");
		
	}

	
	
}

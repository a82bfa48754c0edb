/*
 * Builds an instant action that calls changeScene on a GIActionCallback with a map naming the
 * target scene, plus an optional transition and its duration. The entries are read by position:
 * name, transition, duration.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionGoToScene  extends GIActionWrapper {

	public GIActionGoToScene(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionGoToScene (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
		
	
	public void configureActionNode () {
			
			//Prepare the parameters
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			// The scene name is required; an empty parameter list throws IndexOutOfBoundsException
			// here.
			parameters.put("sceneName", (String) this.actionParameters.get(0));
			
			
			if(this.actionParameters.size() > 1)  {
				parameters.put("sceneTransition", (String) this.actionParameters.get(1));
			}
			
			if(this.actionParameters.size() > 2)  {
				// With ["intro", "fade", 1.0f] all three keys are set. The duration must be a
				// Float, not a string.
				parameters.put("sceneTransitionDuration", (Float) this.actionParameters.get(2));
			}
			
			this.cc2dAction = CCCallFunc.action(new GIActionCallback(parameters), "changeScene");
			
	}

	
	
}

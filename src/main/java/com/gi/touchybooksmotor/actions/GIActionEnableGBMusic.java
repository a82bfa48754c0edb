/*
 * Builds an instant action that calls enableBGMusic on a GIActionCallback. It passes parameter 0
 * unchanged and adds the action duration when one is set.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionEnableGBMusic extends GIActionWrapper {

	public GIActionEnableGBMusic(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionEnableGBMusic (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
		
	public void configureActionNode () {
		
		//Prepare the parameters
		List<Object> parameters = new ArrayList<Object>();
		
		parameters.add(this.actionParameters.get(0));
		// The callback therefore gets one or two entries. It can tell whether a duration was given
		// only by the list's size.
		if(this.actionDuration!=null)  {
			parameters.add(this.actionDuration);
		}
		
		this.cc2dAction = CCCallFunc.action(new GIActionCallback(parameters), "enableBGMusic");

		
	}
	
}

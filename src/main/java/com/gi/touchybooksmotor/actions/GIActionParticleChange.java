/*
 * Builds an instant action that calls particleChange on a GIActionCallback with the owner's name
 * and the map in parameter 0. The map is passed through by reference without being read here.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionParticleChange extends GIActionWrapper {


	public GIActionParticleChange(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionParticleChange (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
		
	@Override
	public void configureActionNode () {
		
		String actorName = this.owner.getName();
		// The unchecked cast does not verify the map's contents; an empty parameter list throws
		// here.
		HashMap<String,Object> properties = (HashMap<String, Object>) (this.actionParameters.get(0));
		
		List<Object> parameters = new ArrayList<Object>();
		
		parameters.add(actorName);
		parameters.add(properties);
				
		this.cc2dAction = CCCallFunc.action( new GIActionCallback(parameters), "particleChange");
	}
	
	
}

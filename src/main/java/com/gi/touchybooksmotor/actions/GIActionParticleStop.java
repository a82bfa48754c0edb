/*
 * Builds an instant action that calls particleStop on a GIActionCallback with only the owner's
 * name. Any parameters are ignored, so it mirrors the start action for the same actor.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionParticleStop extends GIActionWrapper {
	
	public GIActionParticleStop(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionParticleStop (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	@Override
	public void configureActionNode () {
		
		String actorName = this.owner.getName();
		List<Object> parameters = new ArrayList<Object>();
		parameters.add(actorName);
				
				
		// Nothing is stopped until the sequence containing this action actually runs it.
		this.cc2dAction = CCCallFunc.action( new GIActionCallback(parameters), "particleStop");
	}
	
	

}

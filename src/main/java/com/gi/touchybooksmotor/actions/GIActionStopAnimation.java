/*
 * Produces an instant callback that runs stopActorAnimation with an actor name and an animation
 * name.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionStopAnimation extends GIActionWrapper {
	public GIActionStopAnimation(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionStopAnimation(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}
	
	@Override
	public void configureActionNode() {
		String actorName;
		String animation;
		
		// With two or more parameters they are the actor and then the animation, and extras are
		// ignored. With one parameter the owner's name is used as the actor, so ["walk"] targets
		// the owner's walk animation.
		if (this.actionParameters.size()>1) {
			actorName	= (String)this.actionParameters.get(0);
			animation	= (String)this.actionParameters.get(1);
		} else {
			actorName	= this.owner.getName();
			animation	= (String)this.actionParameters.get(0);
		}
		
		ArrayList<Object> params = new ArrayList<Object>();
		params.add(actorName);
		params.add(animation);
		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "stopActorAnimation");
	}
	
}

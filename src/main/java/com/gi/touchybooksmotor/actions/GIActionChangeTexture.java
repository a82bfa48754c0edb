/*
 * Builds an instant action that calls changeTexture on a GIActionCallback with an actor name and a
 * texture path. The path is the last parameter. The actor is parameter 0 when two or more are
 * given, otherwise the owner, so ["tex.png"] targets the owner.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeTexture extends GIActionWrapper {


	public GIActionChangeTexture(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionChangeTexture (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
		
	@Override
	public void configureActionNode () {

		String texturePath = "";
		// Unlike the state action, an empty list yields an empty path rather than null.
		if(this.actionParameters.isEmpty()==false)  {
			texturePath = (String)(this.actionParameters.get(this.actionParameters.size()-1));
		}
		
		String actorName = null;
		if(this.actionParameters.size()>1)  {
			actorName = (String)(this.actionParameters.get(0));
		} else {
			actorName = this.owner.getName();
		}
		
		
		List<Object> parameters = new ArrayList<Object>();
		parameters.add(actorName);
		parameters.add(texturePath);
		this.cc2dAction = CCCallFunc.action(new GIActionCallback(parameters), "changeTexture");
	}
	
	
}

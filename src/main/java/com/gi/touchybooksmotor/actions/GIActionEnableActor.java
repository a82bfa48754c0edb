/*
 * Builds an instant action that calls enableActor on a GIActionCallback with an actor name and a
 * flag encoded as 1 or 0. The flag is accepted either as a Boolean or as a string.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionEnableActor  extends GIActionWrapper {

	public GIActionEnableActor(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionEnableActor (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	
	@Override
	public void configureActionNode () {
		//Get the boolean

		if(this.actionParameters!=null)  {

			String actorName = null;
			Boolean enabled = false;

			// With two or more entries the flag is at index 1. With only one entry, that entry is
			// the flag and the owner is the target.
			if(this.actionParameters.size() >1)  {
				//Then the arguments are: actor, enabled
				actorName = (String)(this.actionParameters.get(0));

				try {
					enabled = (Boolean)(this.actionParameters.get(1));
				} catch (Exception e) {
					enabled = Boolean.parseBoolean((String)(this.actionParameters.get(1)));
				}


			} else {

				actorName = this.owner.getName();

				//Try to parse from boolean first. If not, try from string
				try {
					enabled = (Boolean)(this.actionParameters.get(0));
				} catch (Exception e) {
					enabled = Boolean.parseBoolean((String)(this.actionParameters.get(0)));
				}

			}

			List<Object> parameters = new ArrayList<Object>();

			parameters.add(actorName);
			// The callback receives an Integer, e.g. true becomes 1, rather than the Boolean.
			parameters.add(enabled ? 1 : 0);
			this.cc2dAction = CCCallFunc.action(new GIActionCallback(parameters), "enableActor");
		}

	}
}

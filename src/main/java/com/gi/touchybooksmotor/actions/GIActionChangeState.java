/*
 * Builds an instant action that, when run, calls changeState on a GIActionCallback with two
 * values: an actor name and a state name, both read from the action's parameters. The state is the
 * last parameter. The actor is the first parameter when there are two or more, otherwise the
 * owner.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeState extends GIActionWrapper {

	public GIActionChangeState(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionChangeState (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
		
	@Override
	public void configureActionNode () {

		String stateName = null;
		// An empty parameter list leaves the state null, and that null is still passed to the
		// callback.
		if(this.actionParameters.isEmpty()==false)  {
			stateName = (String)(this.actionParameters.get(this.actionParameters.size()-1));
		}
		
		String actorName = null;
		// With ["open"] the owner is the target and "open" is the state; with ["door", "open"] the
		// target is "door".
		if(this.actionParameters.size()>1)  {
			actorName = (String)(this.actionParameters.get(0));
		} else {
			actorName = this.owner.getName();
		}
		
		
		List<Object> parameters = new ArrayList<Object>();
		parameters.add(actorName);
		parameters.add(stateName);

		// CCCallFunc only invokes the named method on the callback object when the action fires,
		// so nothing changes while configuring.
		this.cc2dAction = CCCallFunc.action(new GIActionCallback(parameters), "changeState");
	}
	
}

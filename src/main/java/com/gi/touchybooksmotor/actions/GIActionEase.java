/*
 * Turns a nested action definition into an easing action. The inner action is built through the
 * shared factory for the same owner, and its node is handed to the class named by the action type.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.factories.GIActionFactory;
import com.gi.touchybooksmotor.tools.Reflection;

import java.util.HashMap;

import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionEase extends GIActionWrapper {

	public GIActionEase(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionEase (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	
	@Override
	public void configureActionNode () {
		//First parameter: the definition of the inner action
		@SuppressWarnings("unchecked")
		GIActionWrapper iAction = GIActionFactory.sharedGIActionFactory().actionWithName(null, (HashMap<String, Object>)(this.actionParameters.get(0)), this.owner);

		//Assert we have a correct interval
		assert(iAction.getActionNode() instanceof CCIntervalAction)  : "Action must be an interval action";
		assert(this.actionType.startsWith("CCEase"))  : "Action must be EaseIn or EaseOut";
		
		// The interval node is the sole constructor argument, so the named ease class must accept
		// exactly one interval action.
		Object parameters[] = { (CCIntervalAction) iAction.getActionNode() };
		this.cc2dAction = (CCIntervalAction) Reflection.classFromString(this.actionType, parameters);

		
	}
	
	
	
}

/*
 * Wraps an inner interval action in a rate ease. The inner action is built by the shared factory
 * from the map in parameter 0. An optional second parameter, given as a numeric string, sets the
 * rate.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.factories.GIActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.ease.CCEaseRateAction;
import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionEaseRate extends GIActionWrapper {

	public GIActionEaseRate(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionEaseRate (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	
	@Override
	public void configureActionNode () {
		//First parameter: the definition of the inner action
		@SuppressWarnings("unchecked")
		GIActionWrapper iAction = GIActionFactory.sharedGIActionFactory().actionWithName(null, (HashMap<String, Object>)(this.actionParameters.get(0)), this.owner);

		//Assert we have a correct interval
		assert(iAction.getActionNode() instanceof CCIntervalAction)  : "Action must be an interval action";

		
		if(this.actionParameters.size()>1)  {

			//Second optional parameter: rate param
			float rateParam = Float.parseFloat((String)(this.actionParameters.get(1)));
			this.cc2dAction = (CCIntervalAction) CCEaseRateAction.action( (CCIntervalAction) iAction.getActionNode(), rateParam);

		} else {
			// With only the inner definition, the single-argument form is used and the rate comes
			// from the library.
			this.cc2dAction = (CCIntervalAction) CCEaseRateAction.action( (CCIntervalAction) iAction.getActionNode() );
		}
		

		
	}
	
	
	
}

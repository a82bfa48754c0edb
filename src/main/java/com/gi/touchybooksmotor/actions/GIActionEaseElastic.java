/*
 * Wraps an inner interval action in an elastic ease. The inner action comes from the shared
 * factory, built from the map in parameter 0. Whether a second parameter exists decides both the
 * ease class and whether a period is applied.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.factories.GIActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.ease.CCEaseElastic;
import org.cocos2d.actions.ease.CCEaseElasticInOut;
import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionEaseElastic extends GIActionWrapper {

	public GIActionEaseElastic(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionEaseElastic (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
	
	
	@Override
	public void configureActionNode () {
		//First parameter: the definition of the inner action
		@SuppressWarnings("unchecked")
		GIActionWrapper iAction = GIActionFactory.sharedGIActionFactory().actionWithName(null, (HashMap<String, Object>)(this.actionParameters.get(0)), this.owner);

		//Assert we have a correct interval
		assert(iAction.getActionNode() instanceof CCIntervalAction)  : "Action must be an interval action";

		
		// The period arrives as a string, so ["{...}", "0.3"] gives 0.3f. A non-numeric string
		// throws NumberFormatException.
		if(this.actionParameters.size()>1)  {

			//Second optional parameter: Period
			float period = Float.parseFloat((String)(this.actionParameters.get(1)));
			// Supplying a period also switches to the in-out variant; there is no plain elastic
			// ease with a custom period here.
			this.cc2dAction = (CCIntervalAction) CCEaseElasticInOut.action( (CCIntervalAction) iAction.getActionNode(), period);

		} else {
			// Without a period the library's default period applies.
			this.cc2dAction = (CCIntervalAction) CCEaseElastic.action( (CCIntervalAction) iAction.getActionNode() );
		}
		

		
	}
	
	
	
}

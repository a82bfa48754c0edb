/*
 * Creates a move action from the class named by the action type. It reads a point from parameter
 * 0, optionally rescales it with the shared coordinate scaler, and passes the duration and the
 * point to that class's constructor.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.tools.Reflection;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class GIActionMove extends GIActionWrapper {

	public GIActionMove(String type, GIActor ower) {
		super(type, ower);
	}
	
	public GIActionMove (String type, HashMap<String,Object> propertyDic, GIActor ower) {
		super(type, propertyDic ,ower);
	}
		
	
	@Override
	public void configureActionNode () {
		
		//Prepare the parameter array
		
		//The action type is the name of the class to be instantiated
		assert(this.actionType.startsWith("CCMove"))  : "It must be a CCMoveBy or CCMoveTo type";
		
		GICoordinateScaler cs = GICoordinateScaler.sharedGICoordinateScaler();
		
		String pointStr = "0,0";
		String[] pointArray;

		// The point falls back to "0,0" when parameter 0 is missing or is not a String, because
		// the exception is swallowed.
		try {
			pointStr = (String) (this.actionParameters.get(0));
		} catch (Exception e) {
		}

		// The string must hold two comma-separated numbers, e.g. "120,45" gives (120, 45). A
		// string without a comma fails when element 1 is read.
		pointArray = pointStr.split(",");

		CGPoint p = CGPoint.ccp(Float.parseFloat(pointArray[0]), Float.parseFloat(pointArray[1]));

		//Translate the position
		if (this.actionAutomaticPosition) {
			// The scaling is applied only when automatic positioning is on; otherwise the raw
			// values are used as given.
			p = cs.point(p);
		}
		
		Object parameters[] = { this.actionDuration, p };
		this.cc2dAction = (CCAction) Reflection.classFromString(this.actionType, parameters);

		
	}
	
	
	
}

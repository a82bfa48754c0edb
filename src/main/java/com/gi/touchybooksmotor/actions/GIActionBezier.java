/*
 * Builds a cocos2d Bezier action whose class is named by actionType. Each parameter is an "x,y"
 * point, optionally mapped through the coordinate scaler. Its index modulo 3 picks the config
 * slot, and reflection then constructs the action from the duration and that config.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.tools.Reflection;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class GIActionBezier extends GIActionWrapper
{

	public GIActionBezier(String action,
			GIActor owner) {
		super(action, owner);
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param action El tipo de acción
	 * @param parameters Los parámetros de la acción
	 * @param owner El actor propietario
	 */
	public GIActionBezier(String action, HashMap<String, Object> parameters,
			GIActor owner) {
		super(action, parameters, owner);
	}
	
	@Override
	public void configureActionNode()
	{
		assert actionType.startsWith("CCBezier") : "Action must be BezierTo or BezierBy";
		CCBezierConfig bezierConfig = new CCBezierConfig();
		for (int i = 0 ; i < actionParameters.size() ; i++)
		{
			String currentParameter = (String)actionParameters.get(i);
			// A parameter such as "100,50" gives the point (100, 50); a missing comma or a
			// non-number throws here.
			String [] coords = currentParameter.split(",");
			CGPoint point = CGPoint.make(Float.parseFloat(coords[0]),Float.parseFloat(coords[1]));
			if (actionAutomaticPosition)
			{
				point = GICoordinateScaler.sharedGICoordinateScaler().point(point);
			}
			// The slot comes from the index modulo 3, so parameters 3 and up overwrite what
			// earlier ones set.
			switch (i % 3)
			{
				case 0:
					bezierConfig.endPosition = point;
					break;
				case 1:
					bezierConfig.controlPoint_1 = point;
				case 2:
					bezierConfig.controlPoint_2 = point;
					break;
			}
		}
		Object [] bezierParameters = new Object[]{actionDuration,bezierConfig};
		// The named class is instantiated with (duration, config) as its arguments.
		cc2dAction = (CCAction)Reflection.classFromString(actionType,bezierParameters);
	}
}

/*
 * Builds a CCCallFunc that calls changeBGMusic on a GIActionCallback holding [parameter 0,
 * duration]. The duration is added only when one is set.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeBGMusic  extends GIActionWrapper
{
	public GIActionChangeBGMusic(String action,GIActor owner)
	{
		super(action,owner);
	}
	
	public GIActionChangeBGMusic(String action,HashMap<String,Object> parameters,GIActor owner)
	{
		super(action,parameters,owner);
	}
	
	@Override
	public void configureActionNode()
	{
		ArrayList<Object> parameters = new ArrayList<Object>();
		parameters.add(actionParameters.get(0));
		// The duration becomes element 1, which changeBGMusic reads as its volume.
		if (actionDuration != null)
		{
			parameters.add(actionDuration);
		}
		
		GIActionCallback actionCallback = new GIActionCallback(parameters);
		cc2dAction = CCCallFunc.action(actionCallback, "changeBGMusic");
	}
}

/*
 * Builds a CCCallFunc that runs readModeChange on a GIActionCallback whose data is parameter 0 as
 * a bare string.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeReadMode extends GIActionWrapper
{
	public GIActionChangeReadMode(String action,GIActor owner)
	{
		super(action,owner);
	}
	
	public GIActionChangeReadMode(String action,HashMap<String,Object> parameters,GIActor owner)
	{
		super(action,parameters,owner);
	}
	
	@Override
	public void configureActionNode()
	{
		String readMode = (String)actionParameters.get(0);
		// The data must stay a plain String, because readModeChange casts callbackData straight to
		// String.
		GIActionCallback actionCallback = new GIActionCallback(readMode);
		cc2dAction = CCCallFunc.action(actionCallback, "readModeChange");
	}
}

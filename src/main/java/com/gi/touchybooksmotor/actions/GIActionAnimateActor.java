package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Runs a named action on an actor at this point of the sequence, through
 * GIActionCallback.animateActor.
 */
public class GIActionAnimateActor extends GIActionWrapper
{
	public GIActionAnimateActor(String action,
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
	public GIActionAnimateActor(String action, HashMap<String,Object> parameters,GIActor owner)
	{
		super(action,parameters,owner);
	}
	
	@Override
	public void configureActionNode()
	{
		String actorName;
		String animName;
		// With two or more parameters the first names the target actor; with one, the owner is the
		// target and the parameter is the action name.
		if (actionParameters.size() > 1)
		{
			actorName = (String)actionParameters.get(0);
			animName = (String)actionParameters.get(1);
		}
		else
		{
			actorName = this.owner.getName();
			animName = (String)actionParameters.get(0);
		}
		ArrayList<String> params = new ArrayList<String>();
		params.add(actorName);
		params.add(animName);
		
		// The callback expects [actor name, action name] in this order.
		GIActionCallback actionCallback = new GIActionCallback(params);
		cc2dAction = CCCallFunc.action(actionCallback, "animateActor");
	}
}

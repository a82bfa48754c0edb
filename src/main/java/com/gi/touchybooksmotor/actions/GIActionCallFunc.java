package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Passes every parameter to GIActionCallback.performCallback: actor identifier, method name, then
 * the method's arguments.
 */
public class GIActionCallFunc extends GIActionWrapper
{
	public GIActionCallFunc(String action,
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
	public GIActionCallFunc(String action, HashMap<String,Object> parameters,GIActor owner)
	{
		super(action,parameters,owner);
	}
	
	@Override
	public void configureActionNode()
	{
		GIActionCallback actionCallback = new GIActionCallback(actionParameters);
		cc2dAction = CCCallFunc.action(actionCallback, "performCallback");
	}
}

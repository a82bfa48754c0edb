/*
 * Builds a CCScaleBy or CCScaleTo, picked by the type string and created through reflection, from
 * the duration and an X,Y scale pair.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.tools.Reflection;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionScale extends GIActionWrapper {
	public GIActionScale(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionScale(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}

	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCScale")) : "It must be a CCScaleBy or CCScaleTo type";
		
		// First parameter holds "scaleX,scaleY"
		String[] sizes=((String) this.actionParameters.get(0)).split(",");
		
		// "1.5,2" becomes scaleX 1.5 and scaleY 2. A missing or unparseable value throws instead
		// of defaulting, and a comma can't act as a decimal separator here because it splits the
		// pair.
		Object[] params=new Object[3];
		params[0]=this.actionDuration;
		params[1]=Float.parseFloat(sizes[0]);
		params[2]=Float.parseFloat(sizes[1]);
		
		this.cc2dAction=(CCAction) Reflection.classFromString(this.actionType, params);
	}

	
}

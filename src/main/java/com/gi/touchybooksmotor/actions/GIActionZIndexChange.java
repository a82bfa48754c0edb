/*
 * Produces an instant callback that runs zIndexChange with a target actor name and a new z-index,
 * both passed as strings.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionZIndexChange extends GIActionWrapper {
	public GIActionZIndexChange(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionZIndexChange(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}
	
	@Override
	public void configureActionNode() {
		String actorName;
		String zindex;

		// With two parameters they name the actor and the index. With one, the index applies to
		// the owner, so ["5"] moves the owner to z-index 5.
		if (this.actionParameters.size()>1) {
			actorName	=(String)this.actionParameters.get(0);
			zindex=(String)this.actionParameters.get(1);
		} else {
			actorName	=this.owner.getName();
			zindex=(String)this.actionParameters.get(0);
		}

		
		ArrayList<Object> params = new ArrayList<Object>();
		params.add(actorName);
		params.add(zindex);
		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "zIndexChange");
	}
	
}

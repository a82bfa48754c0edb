/*
 * Runs nested actions, built by the shared factory from configuration maps, at the same time in a
 * cocos2d CCSpawn. The combined action's duration becomes this wrapper's duration, replacing any
 * configured one.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.factories.GIActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCSpawn;

public class GIActionSpawn extends GIActionWrapper {

	public GIActionSpawn(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionSpawn(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}
	
	
	@Override
	public void configureActionNode() {
		// Unlike the other wrappers' prefix checks, the type must match "CCSpawn" exactly,
		// ignoring case.
		assert(actionType.equalsIgnoreCase("CCSpawn")) : "It must be a CCSpawn";
		
		Integer nActions=this.actionParameters.size();
		
		assert(nActions>0) : "Spawn needs to have at least one action";
		
		GIActionFactory factory=GIActionFactory.sharedGIActionFactory();
		
		// The first map becomes the head action. The rest fill an array of size n-1, which is
		// empty when only one map is given.
		GIActionWrapper a=factory.actionWithName(null, (HashMap) this.actionParameters.get(0), owner);
		
		CCFiniteTimeAction[] actions = new CCFiniteTimeAction[nActions-1];
		
		for(int i=1; i<nActions; i++) {
			actions[i-1]=(CCFiniteTimeAction)factory.actionWithName(null, (HashMap) this.actionParameters.get(i), this.owner).getActionNode();
		}
		
		// With a single entry no CCSpawn is created, so the node is the nested action itself.
		if (nActions>1) {
			// We have more than one action, return as CCSpawn
			cc2dAction=CCSpawn.actions((CCFiniteTimeAction) a.getActionNode(), actions);
		} else {
			// We have only one action, return it as it is
			cc2dAction=a.getActionNode();
		}
		
	    // The cast requires the resulting node to be finite-time. A spawn lasts as long as its
	    // longest child, so children of 1 and 3 seconds give 3.
	    this.setActionDuration(((CCFiniteTimeAction)cc2dAction).getDuration());
	}





}

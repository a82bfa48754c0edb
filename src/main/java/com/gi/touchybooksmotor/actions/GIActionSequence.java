/*
 * Chains nested actions one after another in a cocos2d CCSequence. They come either as
 * already-built wrappers passed to a constructor or as configuration maps that the shared factory
 * turns into wrappers. Both paths split the list into a first action plus an array of the rest,
 * the form CCSequence.actions takes. The sequence's total duration then replaces whatever duration
 * was configured.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.factories.GIActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCSequence;

public class GIActionSequence extends GIActionWrapper {
	public GIActionSequence(String name, GIActor owner) {
		super(name, owner);
	}
	
	public GIActionSequence(String name, GIActor owner, GIActionWrapper... a) {
		super(name, owner);
		
        // Element 0 goes first and elements 1 to n-1 fill this array at index i-1, so three
        // wrappers give one head and a two-element array.
        CCFiniteTimeAction[] actions = new CCFiniteTimeAction[a.length-1];
        for(int i=1; i<a.length; i++) {
        	actions[i-1]=(CCFiniteTimeAction) a[i].getActionNode();
        }
       CCSequence sequence=CCSequence.actions((CCFiniteTimeAction) a[0].getActionNode(), actions);
       this.actionDuration=sequence.getDuration();
       this.cc2dAction=sequence;
	}
	
	public GIActionSequence(String name, HashMap<String,Object> d, GIActor owner) {
		super(name, d, owner);
	}
	
	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCSequence")) : "It must be a CCSequence type";
		
		Integer nActions=this.actionParameters.size();
		
		// Each map yields one step, and every step is built with a null name and this wrapper's
		// owner.
		assert(nActions>=2) : "Sequence must have 2 or more actions";
		
		GIActionFactory factory=GIActionFactory.sharedGIActionFactory();
		
		GIActionWrapper a=factory.actionWithName(null, (HashMap) this.actionParameters.get(0), owner);
		
		CCFiniteTimeAction[] actions = new CCFiniteTimeAction[nActions-1];
		
		for(int i=1; i<nActions; i++) {
			actions[i-1]=(CCFiniteTimeAction)factory.actionWithName(null, (HashMap) this.actionParameters.get(i), this.owner).getActionNode();
		}
       CCSequence sequence=CCSequence.actions((CCFiniteTimeAction) a.getActionNode(), actions);
       // Sequence duration is the sum of its steps, so steps of 1 and 2.5 seconds give this
       // wrapper 3.5.
       this.setActionDuration(sequence.getDuration());
       this.cc2dAction=sequence;
	}


}

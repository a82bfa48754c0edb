package com.gi.touchybooksmotor.managers.cc2d;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCActionManagerGIExtensions implements ICCActionManagerGIExtensions {

	/*
	 * returns true if the specified action is really being run at the moment against the specified node
	 */
	public static boolean isRunningAction(CCAction action, CCNode targetNode){
		
		boolean isRunningAction = false;

		// A node with no entry in the shared manager's target table has no actions, so the result
		// stays false.
		CCActionManager.HashElement hashElement = CCActionManager.sharedManager().targets.get(targetNode);
		if(hashElement != null) isRunningAction = hashElement.actions.contains(action);
		
		return isRunningAction;
	}
	
}

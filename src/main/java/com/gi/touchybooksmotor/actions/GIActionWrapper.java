/*
 * Base for action wrappers that turn a configuration map into a cocos2d action node. The map
 * constructor fills duration, parameters, type and automaticPosition, then calls the subclass's
 * configureActionNode to build cc2dAction, and finally prepends a playSound callback when a sound
 * is given. copyWithOwner rebuilds an instance through the two-argument constructor and replays
 * the same setters, configureActionNode and the sound step in that order. Composite wrappers nest
 * the nodes obtained through getActionNode.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.managers.TBMSoundManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCSequence;

public abstract class GIActionWrapper implements IGIActionWrapper {
	
	protected String 				name;
	protected GIActor  				owner;
	/**
	 * The built node. Subclasses assign it in configureActionNode, and a sound then wraps it in a
	 * sequence.
	 */
	protected CCAction 	cc2dAction;
	/**
	 * Numbers the names of copies made from this instance. It starts at 1 and advances only when a
	 * copy succeeds.
	 */
	private Integer nCopies=1;

	/**
	 * Set from the "duration" entry. Repeat wrappers read it as a count, while sequence and spawn
	 * overwrite it with their built node's duration.
	 */
	protected Float		actionDuration;
	protected ArrayList<Object>		actionParameters;
	protected String				actionType;
	/**
	 * Stays true unless the map supplies "automaticPosition". Boolean.parseBoolean makes any value
	 * other than "true" (in any case) false.
	 */
	protected boolean	actionAutomaticPosition=true;
	protected String 				actionSound;
	
	public GIActionWrapper(String name, GIActor owner) {
		this.name=name;
		this.owner=owner;
	}

	public GIActionWrapper(String name, GIActor actor, GIActionWrapper... a) {
		
	}

	public GIActionWrapper(String name, HashMap<String,Object> d, GIActor owner) {
		this(name, owner);
		
		
		actionDuration = 0f;
		
		// A missing duration stays 0. "1,5" becomes "1.5" and parses to 1.5, and an unparseable
		// value also yields 0.
		if (d.get("duration") != null) {
			
			String durationAux=(String) d.get("duration");
			
			// Accept a comma as decimal separator
			durationAux = durationAux.replaceAll(",", "\\.");
			
			try {
				actionDuration=Float.parseFloat(durationAux);
			} catch (Exception e) {
				actionDuration = 0f;
			}
		}
		try {
			actionParameters = (ArrayList<Object>) d.get("parameters");
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		
		String type = (String) d.get("type");
		if (type != null) {
			this.actionType = new String(type);
		}
		
		String autoP= (String) d.get("automaticPosition");
		if (autoP != null) {
			this.actionAutomaticPosition=Boolean.parseBoolean(autoP);
		}
		
		cc2dAction=null;
		
		// Runs only after the fields above are set, because subclass builders read the type,
		// duration and parameters. It must also precede the sound step, which wraps whatever node
		// this produced.
		this.configureActionNode();
		
		Object sound = d.get("sound");
		if (sound != null) {
			String actionSound=(String)sound;
			
			// An owner is required whenever a voice is given.
			if (TBMSoundManager.sharedSoundManager().isVoice(actionSound) && owner.getScene() != null) {
				owner.getScene().setSceneWithSoundsVoices(true);
			}
			
			this.setActionSound(d.get("sound"));
		}
	
	}
	
	public Object copyWithZone() {
		return copyWithOwner(owner);
	}
	
	/**
	 * Copies are created through the public (String, GIActor) constructor, so every subclass needs
	 * one. The copy is named like "walk_copy_1" and carries the given owner.
	 */
	public Object copyWithOwner(GIActor o) {
		
		GIActionWrapper copy=null;
		// The lock keeps concurrent copies of one instance from using the same counter value in
		// their names.
		synchronized(this) {
			Class<? extends GIActionWrapper> cls=getClass();
			Class[] constructorParameters=new Class[2];
			constructorParameters[0]=String.class;
			constructorParameters[1]=GIActor.class;
			
			Object[] constructorArguments=new Object[2];
			// With name "walk", the first copy is "walk_copy_1" and the next is "walk_copy_2".
			constructorArguments[0]=name+"_copy_"+nCopies;
			constructorArguments[1]=o;
			try {
				// Looks up the public (String, GIActor) constructor, which assigns only name and
				// owner and builds no node. If the lookup or call fails, the stack trace is
				// printed, the counter stays unchanged and null is returned.
				Constructor<? extends GIActionWrapper> mycon=cls.getConstructor(constructorParameters);
				
				copy=mycon.newInstance(constructorArguments);
				
				nCopies++;
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
		// Mirrors the map constructor's order: settings first, then configureActionNode, then the
		// sound, so the copy's node is rebuilt and wrapped once. The copy shares the original's
		// parameter list object.
		if (copy!=null) {
			copy.setActionDuration(this.actionDuration);
			copy.setActionsParameters(this.actionParameters);
			copy.setActionType(this.actionType);
			copy.setActionAutomaticPosition(this.actionAutomaticPosition);
			copy.configureActionNode();
			copy.setActionSound(this.actionSound);
		}
		
		return copy;
	}
	
	
	private void setActionSound(Object sound) {
		// Compares by reference. A fresh copy has no sound yet, so the original's sound name is
		// applied to it. Setting a sound turns the node into a playSound callback followed by the
		// previous node, which must be finite-time.
		if (sound != null && sound!=this.actionSound) {
			actionSound=new String((String)sound);
			if (actionSound != null) {
				this.cc2dAction=CCSequence.actions(CCCallFunc.action(new GIActionCallback(this.actionSound), "playSound"), (CCFiniteTimeAction) cc2dAction);
			}
		}
	}

	/**
	 * Subclasses build cc2dAction here from the fields. It can run inside the superclass
	 * constructor, before any subclass field initializers.
	 */
	public abstract void configureActionNode();

	/**
	 * @param actionDuration the actionDuration to set
	 */
	public void setActionDuration(Float actionDuration) {
		this.actionDuration = actionDuration;
	}

	/**
	 * @param actionAutomaticPosition the actionAutomaticPosition to set
	 */
	public void setActionAutomaticPosition(boolean actionAutomaticPosition) {
		this.actionAutomaticPosition = actionAutomaticPosition;
	}

	/**
	 * @param actionParameters the actionParameters to set
	 */
	public void setActionsParameters(ArrayList<Object> actionParameters) {
		// Assigns the given list itself, so later changes to that list are seen by this wrapper.
		if (this.actionParameters!=actionParameters) {
			this.actionParameters = actionParameters;
		}
	}

	/**
	 * @param actionType the actionType to set
	 */
	public void setActionType(String actionType) {
		if (this.actionType!=actionType) {
			this.actionType = actionType;
		}
	}

	public String getName() {
		return this.name;
	}
	public void setName(String n) {
		this.name = n;
	}
	public CCAction getActionNode() {
		return cc2dAction;
	}
	
	public void setActionNode(CCAction cc2dAction) {
		
		this.cc2dAction = cc2dAction;
	}

	public void setCc2dAction(CCAction cc2dAction) {
		this.cc2dAction = cc2dAction;
	}


	public void setOwner(GIActor owner) {
		this.owner = owner;
	}

	public void setnCopies(Integer nCopies) {
		this.nCopies = nCopies;
	}


}

package com.gi.touchybooksmotor.actors;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Base data of an actor in the model: its name, state, children, actions and default flags.
 * By default the actor creates a sprite node to represent it; subclasses create other node types.
 * </p>
 *   
 * @see GINodeWrapper 
 * @see GIActorSpriteSheet
 */
public class GIActorProtected implements IGIActorProtected{

	/** The name of the actor. */
	protected String name;
	
	/** The current state of the actor. */
	protected String state;
	
	/** The children. List of the children actors of this actor */
	protected List<GIActor> children;

	/** The actions hash map. All actions that this actor contains. */
	protected HashMap<String, Object> actions;
	
	/** the visible flag. This flag represents if the actor is visible by default */
	protected Boolean visible;
	
	/** the active flag. This flag represents the default active status */
	protected Boolean active;
	
	/** the touchable flag. This flag represents the default touch status */
	protected Boolean touchable;

	/** the draggable flag. This flag represents the default draggable status*/
	protected Boolean draggable;
	
	/** This flag represents if the actor loads the actions on demand. */
	protected Boolean loadActionsOnDemand;
	
	/** The run action on enter marker. */
	protected Boolean runActionOnEnter;
	
	/** The is prepared for exit marker. */
	protected Boolean isPreparedForExit;
	
	/** The actions map. map of actions for actor*/
	protected HashMap<String, String> actionsMap;

	/**
	 * Instantiates a new gI actor protected.
	 */
	public GIActorProtected() {
		// Leaves every field null, including children and actions. The Boolean getters then return
		// null, and unboxing them throws NullPointerException.
		super();
	}

	/**
	 * Instantiates a new gI actor protected.
	 *
	 * @param p_name the actor name
	 */
	public GIActorProtected(String p_name) 
	{
		// Defaults: visible and active, not touchable or draggable, and actions load on demand.
		// actionsMap is not set here and stays null until setActionsMap.
		Logger.log(this.getClass().getSimpleName(), "Init actor "+p_name);
		
		this.name 		= p_name;
		this.state 		= GITBMacros.GITB_DEFAULT_STATE;
		this.children 	= new ArrayList<GIActor>();
		this.actions 	= new HashMap<String, Object>();
		this.visible 	= true;
		this.active    	= true;
		this.touchable 	= false;
		this.draggable 	= false;
		
		this.loadActionsOnDemand = true;
		this.runActionOnEnter= false;
		this.isPreparedForExit = false;
	}

	/* (non-Javadoc)
	 * @see com.gi.touchybooksmotor.actors.IGIActorProtected#createNodeFromData(java.util.HashMap)
	 */
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> p_properties) 
	{
		// Sprite is the default node type. Subclasses override this method to pick another type.
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSprite, p_properties);
	}
	
	/**
	 * Gets the active.
	 *
	 * @return the active
	 */
	public Boolean getActive() 
	{
		return active;
	}

	/**
	 * Sets the active.
	 *
	 * @param p_active the new active
	 */
	public void setActive(Boolean p_active) 
	{
		this.active = p_active;
	}

	/**
	 * Checks if is touchable.
	 *
	 * @return the boolean
	 */
	public Boolean isTouchable() 
	{
		// Boolean wrapper, so it can be null if set that way. Callers that unbox it must allow for
		// that.
		return touchable;
	}

	/**
	 * Sets the touchable.
	 *
	 * @param p_touchable the new touchable
	 */
	public void setTouchable(Boolean p_touchable) 
	{
		this.touchable = p_touchable;
	}

	/**
	 * Checks if is draggable.
	 *
	 * @return the boolean
	 */
	public Boolean isDraggable() 
	{
		return draggable;
	}

	/**
	 * Sets the draggable.
	 *
	 * @param p_draggable the new draggable
	 */
	public void setDraggable(Boolean p_draggable) 
	{
		this.draggable = p_draggable;
	}

	/**
	 * Gets the visible.
	 *
	 * @return the visible
	 */
	public Boolean getVisible() 
	{
		return visible;
	}

	/**
	 * Gets the load actions on demand.
	 *
	 * @return the load actions on demand
	 */
	public Boolean getLoadActionsOnDemand() 
	{
		return loadActionsOnDemand;
	}

	/**
	 * Sets the load actions on demand.
	 *
	 * @param p_loadActionsOnDemand the new load actions on demand
	 */
	public void setLoadActionsOnDemand(Boolean p_loadActionsOnDemand) 
	{
		this.loadActionsOnDemand = p_loadActionsOnDemand;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() 
	{
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param p_name the new name
	 */
	public void setName(String p_name) 
	{
		this.name = p_name;
	}

	/**
	 * Gets the state.
	 *
	 * @return the state
	 */
	public String getState() 
	{
		return state;
	}

	/**
	 * Sets the state.
	 *
	 * @param p_state the new state
	 */
	public void setState(String p_state) 
	{
		this.state = p_state;
	}

	/**
	 * Gets the children.
	 *
	 * @return the children
	 */
	public List<GIActor> getChildren() 
	{
		// Returns the stored list itself, so changes made by callers change this actor's children.
		return children;
	}

	/**
	 * Sets the children.
	 *
	 * @param p_children the new children
	 */
	public void setChildren(List<GIActor> p_children) 
	{
		// Stores the given list without copying it. Later changes to it by the caller show up
		// here.
		this.children = p_children;
	}

	/**
	 * Gets the actions.
	 *
	 * @return the actions
	 */
	public HashMap<String, Object> getActions() 
	{
		// Returns the stored map itself, so callers can add or remove actions in place.
		return actions;
	}

	/**
	 * Sets the actions.
	 *
	 * @param p_actions the new actions
	 */
	public void setActions(HashMap<String, Object> p_actions) 
	{
		this.actions = p_actions;
	}

	/**
	 * Gets the actions map.
	 *
	 * @return the actions map
	 */
	public HashMap<String, String> getActionsMap() 
	{
		return actionsMap;
	}

	/**
	 * Sets the actions map.
	 *
	 * @param p_actionsMap the actions map
	 */
	public void setActionsMap(HashMap<String, String> p_actionsMap) 
	{
		this.actionsMap = p_actionsMap;
	}
	
	/**
	 * Gets the run action on enter.
	 *
	 * @return the run action on enter
	 */
	public Boolean getRunActionOnEnter() 
	{
		return runActionOnEnter;
	}

	/**
	 * Sets the run action on enter.
	 *
	 * @param p_runActionOnEnter the new run action on enter
	 */
	public void setRunActionOnEnter(Boolean p_runActionOnEnter) 
	{
		this.runActionOnEnter = p_runActionOnEnter;
	}
	
}

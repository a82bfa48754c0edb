/*
 * Models a named actor in a tree of actors that mirrors a tree of wrapped render nodes. Adding,
 * reordering and removing a child updates both the children list and the parent's node, and the
 * list is kept sorted by each child's node z index. Actions are stored by name as arrays of action
 * wrappers, loaded on demand through the shared scene loader, and run on the node only once the
 * previous run of the same array has finished. Input goes to the children first through
 * dispatchInput, and only unhandled input is read by the actor itself as shake, tap, drag or drop,
 * which then runs named actions. prepareForExit tears the tree down recursively.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.globals.IGIEbookModelLocator;
import com.gi.touchybooksmotor.inputs.GIInput;
import com.gi.touchybooksmotor.loaders.GISceneLoader;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.nodes.cc2d.GISpriteSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cocos2d.types.CGPoint;

public class GIActor extends GIActorProtected implements IGIActor
{
	/**
	 * Orders actors by name in descending order, so "zebra" comes before "apple" when
	 * dispatchInput sorts by name.
	 */
	private class ComparatorGIActorByName implements Comparator <GIActor>
	{
	    public int compare(GIActor actor1, GIActor actor2)
	    {
	    	Integer toRet = sortActorsByNameDescending(actor1, actor2);
	        
	        return toRet;
	    }
 	}
	
	 
	/**
	 * Keys read by the config constructor; each value must be a Boolean, and an absent key leaves
	 * the inherited default.
	 */
	public static final String TBM_ACTOR_CONFIG_KEY_TOUCHABLE = "touchable";
	public static final String TBM_ACTOR_CONFIG_KEY_DRAGGABLE = "draggable";
	public static final String TBM_ACTOR_CONFIG_KEY_ACTIVE = "active";
	public static final String TBM_ACTOR_CONFIG_KEY_LOAD_ACTIONS_ON_DEMAND = "loadActionsOnDemand";
	
	protected GINodeWrapper node;
	protected GIScene scene;
	protected GIActor parent;

	public GIActor()
	{

	}

	public GIActor(String name)
	{
		super(name);
	}

	@Deprecated
	public GIActor(String name, GINodeWrapper aNode)
	{
		super(name);
		if (aNode != null)
		{
			this.setNode(aNode);
		}
	}

	/**
	 * Sets the flags before building the node, so createNodeFromData, which subclasses override,
	 * runs with the flags already applied; a null node from it leaves the actor without a node.
	 */
	public GIActor(String name, HashMap <String, Object> config)
	{
		super(name);
		if (config != null)
		{
			Object tmp = config.get(TBM_ACTOR_CONFIG_KEY_TOUCHABLE);
			if (tmp != null)
			{
				this.touchable = (Boolean) tmp;
			}
			
			tmp = config.get(TBM_ACTOR_CONFIG_KEY_DRAGGABLE);
			if (tmp != null)
			{
				this.draggable = (Boolean) tmp;
			}

			tmp = config.get(TBM_ACTOR_CONFIG_KEY_ACTIVE);
			if (tmp != null)
			{
				this.active = (Boolean) tmp;
			}
			
			tmp = config.get(TBM_ACTOR_CONFIG_KEY_LOAD_ACTIONS_ON_DEMAND);
			if (tmp != null)
			{
				this.loadActionsOnDemand = (Boolean) tmp;
			}

			GINodeWrapper aNode = this.createNodeFromData(config);
			if (aNode != null)
			{
				this.setNode(aNode);
			}
		}
	}

	/**
	 * Breadth-first search that uses parentsToCheck as a queue: the head's children are tested,
	 * the ones that don't match are appended, and then the head is dropped. For A with children B
	 * (which has child D) and C, searching D tests B, then C, then D from B's list. The actor
	 * itself matches first, and null is logged and returned when nothing matches.
	 */
	public GIActor childByName(String searchedName)
	{
		GIActor toRet = null;
		if (searchedName.equals(name))
		{
			toRet = this;
		}
		else
		{
			GIActor current;
			List <GIActor> parentsToCheck = new ArrayList <GIActor>();
			parentsToCheck.add(this);
			while (parentsToCheck.size() > 0 && toRet == null)
			{
				// Checks its children
				current = parentsToCheck.get(0);
				if (current.children != null)
				{
					Iterator <GIActor> it = current.children.iterator();
					GIActor aChild;
					while (toRet == null && it.hasNext())
					{
						aChild = it.next();
						if (aChild.name != null && aChild.name.equals(searchedName))
						{
							toRet = aChild;
						}
						else
						{
							parentsToCheck.add(aChild);
						}
					}
				}
				
				if (parentsToCheck.size() > 0)
				{
					// Remove parent already checked
					parentsToCheck.remove(0);
				}	
			}
		}
		
		if (toRet == null)
		{
			Logger.log(GIActor.class.getSimpleName(), "ERROR Actor " + searchedName + " is not family of actor " + name);
		}
		
		return toRet;
	}

	public GIActor addChild(GIActor actor)
	{
		GIActor toRet = this.addChild(actor, 0);

		return toRet;
	}

	/**
	 * A child that is already in the list is ignored. A new child takes this actor as parent and
	 * takes this actor's scene. It is inserted before the first sibling whose z index is at least
	 * zIndex, and its node, if any, goes under this node with the same z index. Returns this actor
	 * so calls can be chained.
	 */
	public GIActor addChild(GIActor actor, Integer zIndex)
	{
		if (actor != null)
		{
			if (this.children.indexOf(actor) == -1)
			{
				actor.parent = this;
				actor.setScene(this.scene);
				Integer insertionIndex = this.insertionIndexForZOrder(zIndex);
				this.children.add(insertionIndex, actor);

				if (actor.node != null)
				{
					node.addChild(actor.node, zIndex);
				}
			}
		}
		else
		{
			Logger.log(GIActor.class.getSimpleName(), "ERROR Can't add NULL actor");
		}

		return this;
	}

	/**
	 * Delegates to the parent, so the actor must already have been added to one.
	 */
	public void sendAtZIndex(Integer zIndex)
	{
		this.parent.sendChild(this, zIndex);		
	}
	
	/**
	 * Removes the child and reinserts it by z order so the list stays sorted; an actor that is not
	 * in the list is ignored.
	 */
	public void sendChild(GIActor actor, Integer zIndex)
	{
		if (this.children.indexOf(actor) != -1)
		{
			this.children.remove(actor);
			Integer insertionIndex = this.insertionIndexForZOrder(zIndex);
			this.children.add(insertionIndex, actor);
			
			if (actor.node != null)
			{
				this.node.reorderChild(actor.node, zIndex);
			}
			
		}
	}

	public void removeChild(GIActor actor)
	{
		this.removeChild(actor, false);
	}
	
	/**
	 * Removes a whole subtree depth first: the child's own children are detached first, from the
	 * last index down, so each removal doesn't shift the indexes still to visit. The child then
	 * loses its parent and scene, its node leaves this node with the given cache flag, and last it
	 * leaves the children list.
	 */
	public void removeChild(GIActor actor, boolean cleanFromCache)
	{
		Integer index = this.children.indexOf(actor);
		if (index != -1)
		{
			for (int i = actor.getChildren().size() - 1 ; i >= 0 ; i--)
			{
				actor.getChildren().get(i).removeFromParentCleaningFromCache(cleanFromCache);
			}
			
			Logger.log(this.getClass().getSimpleName(), "Removing " + actor.getName() + " as son of " + this.name);

			actor.parent = null;
			actor.scene = null;
			
			if (actor.node != null)
			{
				// Removes the node
				this.node.removeChild(actor.node, cleanFromCache);
			}
			
			this.children.remove(actor);
		}
		else
		{
			Logger.log(this.getClass().getSimpleName(), "Actor " + actor.name + " is not son of " + this.name);
		}
	}

	
	public void removeChildNamed(String actorName)
	{
		this.removeChildNamed(actorName, false);
	}
	
	/**
	 * The match comes from the whole subtree through childByName, while removeChild acts only on
	 * direct children of this actor.
	 */
	public void removeChildNamed(String actorName, boolean cleanFromCache)
	{
		GIActor foundChild = this.childByName(actorName);
		if (foundChild != null)
		{
			this.removeChild(foundChild, cleanFromCache);
		}
	}
	
	public void removeAllChildren()
	{
		this.removeAllChildrenCleaningFromCache(false);
	}

	public void removeAllChildrenCleaningFromCache(boolean cleanFromCache)
	{
		Logger.log(this.getClass().getSimpleName(), "Removed all sons of " + this.name);

		if (children != null)
		{
			// Iterates a copy because removeChild changes children during the loop.
			Iterator <GIActor> it = new ArrayList <GIActor>(children).iterator();
			GIActor aChild;

			while (it.hasNext())
			{
				aChild = it.next();
				removeChild(aChild, cleanFromCache);
			}
		}
	}

	public void removeFromParent()
	{
		parent.removeChild(this, false);
	}

	/**
	 * Unlike removeFromParent, this does nothing when there is no parent.
	 */
	public void removeFromParentCleaningFromCache(boolean cleanFromCache)
	{
		if (parent != null)
		{
			parent.removeChild(this, cleanFromCache);
		}
	}
	
	/**
	 * The enter action runs only if addActions has registered actions under that name.
	 */
	@Override
	public void onEnter()
	{
		Logger.log(this.getClass().getSimpleName(), "Actor " + name);
		if (runActionOnEnter)
		{
			runActionNamed("enter");
		}
	}

	/**
	 * Replaces any array already stored under the same name; registering "enter" makes onEnter run
	 * it.
	 */
	public void addActions(GIActionWrapper[] someActions, String name)
	{
		assert(someActions != null) : "Adding empty actions " + name + " to actor " + this.name;
		assert(name != null) : "Adding actions with name to actor " + this.name;

		if (!runActionOnEnter && name.equals("enter"))
		{
			runActionOnEnter = true;
		}

		actions.put(name, someActions);
	}

	/**
	 * The base name is the part before any '{'. For a predefined action while state is not the
	 * default, name{state} is looked up in actionsMap: touch in state open looks for touch{open},
	 * a mapped value becomes the key, and otherwise touch{*} is used. Missing arrays are loaded on
	 * demand, and then each non-null wrapper runs on the node, but only if the whole array has
	 * finished.
	 */
	public void runActionNamed(String name)
	{
		String pureActionName = name.split("\\{")[0];

		String queriedAction;
		
		// If it is predefined and the current state is not default, uses the state if available
		if (GITBMacros.GITB_IS_PREDEFINED_ACTION(pureActionName) && !this.state.equals(GITBMacros.GITB_DEFAULT_STATE))
		{
			queriedAction = name + "{" + this.state + "}";
			
			String stateAction = this.actionsMap.get(queriedAction);
			if (stateAction == null)
			{
				queriedAction = pureActionName + "{*}";
			}
			else
			{
				queriedAction = stateAction;
			}
		}
		else // If it is not predefined or the current state is default, just uses the name
		{
			queriedAction = name;
		}
		
		
		
		GIActionWrapper curActions[] = (GIActionWrapper[]) this.actions.get(queriedAction);

		if (curActions == null)
		{
			// Loads the action if it is not loaded yet
			GISceneLoader.sharedGISceneLoader().loadAction(queriedAction, scene, this);
			curActions = (GIActionWrapper[]) this.actions.get(queriedAction);
		}

		if (curActions != null)
		{
			// Checks if the actions are finished
			if (this.hasFinishedActions(curActions))
			{
				for (GIActionWrapper aWAction : curActions)
				{
					if (aWAction != null)
					{
						node.runAction(aWAction);
					}
				}
			}
		}
		else
		{
			Logger.log(GIActor.class.getSimpleName(), "Actor " + this.name + " doesn't respond to action " + name);
		}
	}

	/**
	 * Stores a single action under its own name if no entry exists, so it can later be stopped by
	 * name, and runs it only if the node reports it finished.
	 */
	public void runAction(GIActionWrapper action)
	{
		if (!this.actions.containsKey(action.getName()))
		{
			this.actions.put(action.getName(), new GIActionWrapper[] { action });
		}

		// Checks if the action is finished
		if (this.hasFinishedAction(action))
		{
			node.runAction(action);
		}
	}

	/**
	 * Looks up the exact name without the state resolution of runActionNamed, so touch does not
	 * match arrays stored under touch{open}.
	 */
	public void stopActionNamed(String name)
	{
		GIActionWrapper curActions[] = (GIActionWrapper[]) this.actions.get(name);

		if (curActions != null)
		{
			for (GIActionWrapper aWAction : curActions)
			{
				node.stopAction(aWAction);
			}
		}
		else
		{
			Logger.log(GIActor.class.getSimpleName(), "Actor " + this.name + " doesn't respond to action " + name);
		}
	}

	/**
	 * Reaches this node and the nodes of direct children only; deeper descendants keep running.
	 */
	public void stopAllActions()
	{
		Logger.log(this.getClass().getSimpleName(), "Actor " + this.name + " stopping all actions");
			
		node.stopAllActions();

		if (this.children != null)
		{
			for (GIActor anActor : this.children)
			{
				anActor.node.stopAllActions();
			}
		}
	}

	/**
	 * Children see the input first, so the actor stacked on top wins. Only input they leave
	 * unhandled is read here, and only while this actor is active.
	 */
	public void onInputReceived(GIInput input)
	{
		// Dispatches to its children
		this.dispatchInput(input);
		
		if (!input.getHandled())
		{
			if (active)
			{
				if (input.getInputType() == GIInput.GI_INPUT_TYPE_SHAKE_BEGIN)
				{
					this.runActionNamed("shakeStart");
				}
				else if (input.getInputType() == GIInput.GI_INPUT_TYPE_SHAKE_END)
				{
					this.runActionNamed("shakeEnd");
				}
				else if (input.getInputType() == GIInput.GI_INPUT_TYPE_TAP)
				{


					// Checks collision with the interaction box
					if (node.interactionBoxContainsPoint(input.originPoint()))
					{
						if (this.draggable)
						{
							// Setting the target actor lets the later dragging and drop inputs of
							// the same gesture be matched to this actor.
							input.setTargetActor(this);
							input.setHandled(true);
							this.runActionNamed("dragBegin");
						}
						else if (this.touchable) // Draggable takes precedence over touchable
						{
							input.setHandled(true);
							this.runActionNamed("touch");
						}
					}

				}
				else if (input.getInputType() == GIInput.GI_INPUT_TYPE_DRAGGING)
				{
					if (input.getTargetActor() == this && this.draggable)
					{
						input.setHandled(true);
						this.updatePositionFromInput(input);
						this.runActionNamed("dragging");
					}
				}
				else if (input.getInputType() == GIInput.GI_INPUT_TYPE_DROP)
				{
					if (input.getTargetActor() == this && this.draggable)
					{
						// Took 2 touches (begin and end) so it considers it a touch and performs the touch action instead of the drop
						if (this.touchable && input.getRoute().size() <= 2)
						{
							input.setHandled(true);
							this.runActionNamed("touch");
						}
						else
						{
							input.setHandled(true);
							this.runActionNamed("drop");
						}
					}
				}
			}
		}
	}

	/**
	 * Walks the entries in order, and the first named actor whose node intersects this node wins
	 * and ends the loop. An entry named scene that matches no actor only records its action and
	 * the loop goes on, so a later intersecting actor overrides it. For dropEnd the chosen action
	 * runs on this actor; otherwise it runs on the target actor, so a match on scene alone runs
	 * nothing.
	 */
	public void searchTargetAndRunAction(ArrayList <HashMap <String, Object>> target, String throwerActionName)
	{
		boolean dropEnd = throwerActionName.equals("dropEnd");
		
		String action = null;
		GIActor targetActor = null;
		for (HashMap <String, Object> aTarget : target)
		{
			String targetActorName = (String) aTarget.get("actor");
			targetActor = this.scene.childByName(targetActorName);
			if (targetActor != null)
			{	
				if (targetActor.node.intersectWithNode(this.node))
				{
					action = (String) aTarget.get("action");
					break;
				}
				else
				{
					targetActor = null;
				}
			}
			else if (targetActorName.equals("scene"))
			{
				action = (String) aTarget.get("action");
			}
		}
		
		if (dropEnd && action != null)
		{
			this.runActionNamed(action);
		}
		else if (action != null && targetActor != null)
		{
			targetActor.runActionNamed(action);
		}
	}

	public void changeTexture(String newTextureName)
	{
		node.setTextureFile(newTextureName);
	}
	
	/**
	 * Stops actions first, then releases actionsMap and actions, and prepares every child
	 * recursively before clearing the list. Afterwards actions, actionsMap and children are all
	 * null.
	 */
	public void prepareForExit()
	{
		this.isPreparedForExit = true;
		this.stopAllActions();

		if (actionsMap != null)
		{
			actionsMap.clear();
			actionsMap = null;
		}
		
		if (actions != null)
		{
			actions.clear();
			actions = null;
		}
		
		if (children != null)
		{
			Iterator <GIActor> it = children.iterator();
			GIActor aChild;

			while (it.hasNext())
			{
				aChild = it.next();
				aChild.prepareForExit();
			}
			children.clear();
			children = null;
		}
	}

	/**
	 * True for an active actor that is touchable or draggable, and for any node wrapping a sprite
	 * sheet whatever its flags.
	 */
	public boolean shouldPerformHighlight()
	{
		return (((this.touchable || this.draggable) && this.active) || (node.getCc2dNode() instanceof GISpriteSheet));
	}
	
	/**
	 * A node inside a sprite sheet is highlighted through the scene's sheet of that name, using
	 * amount; a standalone node uses its own highlight, which takes no amount.
	 */
	public void highlight(float amount)
	{
		if(shouldPerformHighlight())	
		{
			if(node.isIncludedInSpriteSheet())
			{
				scene.spriteSheetByName(node.getSpriteSheetName()).highlight(amount);
			}
			else
			{
				node.highlight();
			}
		}
	}
	
	public void setParent(GIActor parent)
	{
		this.parent = parent;
	}

	// Helper methods
	public boolean hasFinishedActions(GIActionWrapper[] actionsToMonitor)
	{
		boolean toRet = node.areActionsFinished(actionsToMonitor);

		if (!toRet)
		{
			Logger.log(GIActor.class.getSimpleName(), "WARNING Actor " + this.name + " has not finished his actions yet");
		}

		return toRet;
	}

	public boolean hasFinishedAction(GIActionWrapper actionToMonitor)
	{
		boolean toRet = node.isActionFinished(actionToMonitor);

		return toRet;
	}

	/**
	 * Counts the leading children whose node z index is below zIndex, assuming the list is sorted.
	 * For z indexes 0, 2, 2, 5 and zIndex 2 it returns 1, so a new child goes before siblings with
	 * an equal z index.
	 */
	public Integer insertionIndexForZOrder(Integer zIndex)
	{
		Integer toRet = 0;
		boolean continueLooking = true;
		Iterator <GIActor> it = children.iterator();
		while (it.hasNext() && continueLooking)
		{
			GIActor anActor = it.next();
			if (anActor.node.zIndex() >= zIndex)
			{
				continueLooking = false;
			}
			else
			{
				toRet++;
			}
		}

		return toRet;
	}

	/**
	 * With the by-name compatibility check on, children are tried in descending name order on a
	 * sorted copy; otherwise they are tried from the last child down, highest z index first. In
	 * both cases it stops at the first child that handles the input.
	 */
	public void dispatchInput(GIInput input)
	{
		if (GIEbookModelLocator.sharedGIEbookModelLocator().checkCompatibilityFor(IGIEbookModelLocator.TBMCompatibilityCheckType.TBMCompatibilityCheckDispatchTouchByActorName))
		{
			List <GIActor> childs = new ArrayList <GIActor>(this.children);
			Collections.sort(childs, new ComparatorGIActorByName());
			
			for (int i = 0; i < childs.size(); ++i)
			{
				GIActor aChild = childs.get(i);
				aChild.onInputReceived(input);
				
				if (input.getHandled())
				{
					break;
				}
			}
		}
		else
		{
			for (int i = this.children.size() - 1; i >= 0 ; i--)
			{
				GIActor aChild = this.children.get(i);
				aChild.onInputReceived(input);
				
				if (input.getHandled())
				{
					break;
				}
			}
		}
	}

	public void updatePositionFromInput(GIInput input)
	{
		CGPoint oldPos = node.position();

		CGPoint posChange = positionChangeFromInput(input);
		CGPoint newPos = CGPoint.make(oldPos.x + posChange.x, oldPos.y + posChange.y);

		node.setPosition(newPos);
	}

	/**
	 * Uses the last two route points, so the route needs at least two: a route ending
	 * (10,5),(14,2) gives (4,-3).
	 */
	public CGPoint positionChangeFromInput(GIInput input)
	{
		CGPoint toRet;
		Integer allInputsCount = input.getRoute().size();

		CGPoint first = input.getRoute().get(allInputsCount - 2);
		CGPoint second = input.getRoute().get(allInputsCount - 1);
		toRet = CGPoint.make(second.x - first.x, second.y - first.y);

		return toRet;
	}

	public void setScene(GIScene newScene)
	{
		this.scene = newScene;
	}

	public void setVisible(Boolean newSetting)
	{
		this.node.setVisible(newSetting);
	}

	/**
	 * Assigns the node and tells the node to set this actor as its owner
	 *
	 * @param	aNode		Node to be included in the actor.
	 *
	 */	
	public void setNode(GINodeWrapper aNode)
	{
		// Skips the same node, so setOwner is not called again.
		if (this.node != aNode)
		{
			this.node = aNode;
			this.node.setOwner(this);
		}
	}

	public Integer sortActorsByNameAscending(GIActor o1, GIActor o2)
	{
		Integer toRet = o1.name.compareTo(o2.name);
	    return toRet;
	}
	
	public Integer sortActorsByNameDescending(GIActor o1, GIActor o2)
	{
		Integer toRet = o2.name.compareTo(o1.name);
	    return toRet;
	}

	// Getters and setters
	/**
	 * Public getter which returns the receiver's node
	 *
	 *
	 * @return	The receiver's node.
	 */
	public GINodeWrapper getNode()
	{
		return node;
	}

	/**
	 * Public getter which returns the receiver's scene
	 *
	 *
	 * @return	The receiver's scene.
	 */
	public GIScene getScene()
	{
		return scene;
	}

	/**
	 * Public getter which returns the receiver's parent
	 *
	 *
	 * @return	The receiver's parent.
	 */
	public GIActor getParent()
	{
		return parent;
	}
	
	public String toString()
	{
		// Recurses, because the list's toString calls each child's toString.
		String toRet = this.name + " --> " + state + " " + children.toString();
		
		return toRet;
	}
}

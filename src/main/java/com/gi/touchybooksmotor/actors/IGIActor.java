package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.inputs.GIInput;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.types.CGPoint;

/**
 * Contract for every node in the actor tree: children kept by name and z order, actions started by
 * name or by input, and highlighting. A scene is the root and has no parent. GINavigableScene
 * routes addChild, addActions and runActionNamed for content to its base actor.
 */
public interface IGIActor {

	/**
	 * Implemented by GIActor.setScene
	 * 
	 * Update the element of the structure of the actor when it is added to a
	 * new scene.
	 * 
	 * @param scene
	 *            The new scene
	 */
	public void setScene(GIScene scene);

	/**
	 * Implemented by GIActor.setParent
	 * 
	 * Update the element of the structure of the actor when it is added to other
	 * parent.
	 * 
	 * @param parent
	 *            The new parent
	 */
	public void setParent(GIActor parent);

	/**
	 * Implemented by GIActor.onEnter
	 * 
	 * This is called everything enter in the scene main scene to receive user
	 * interaction. Normally start an action and check if the actions have
	 * finished. If one has finished start the next one.
	 */
	public void onEnter();

	/**
	 * Implemented by GIActor.onInputReceived
	 * 
	 * This is called every time the ebook gets an input and The root scene call
	 * the direcly or indirectly to all the inputs. Normally now, is set this
	 * actionWrapper to run indicating if this actionWrapper is in this action.
	 * 
	 * @param input
	 *            the intput sent as a parameter
	 */
	public void onInputReceived(GIInput input);

	/**
	 * Implemented by GIActor.changeTexture
	 * 
	 * Changes the image of the actor for the image whose path is imagePath
	 * 
	 * @param newTexturePath
	 *            The path to the new texture
	 */
	public void changeTexture(String newTexturePath);

	/**
	 * Implemented by GIActor.prepareForExit
	 * 
	 * Clear all the variables which could interfere on other clases or maintain
	 * the app lockent
	 */
	public void prepareForExit();

	/**
	 * Implemented by GIActor.dispatchInput
	 * 
	 * is the method which the rootScene call when an input is received, now
	 * doesn't receibes the intput but we use the INPUT to propagate. Check if
	 * any the actions whit this actor would be executed
	 */
	public void dispatchInput(GIInput input);

	/**
	 * Implemented by GIActor.updatePositionFromInput
	 * 
	 * When we have an input of type TBMActorDraggedWrapper the actor should
	 * check what lines it has crossed, remove the ones as necessary and create
	 * a dictionary actions of arrays to dictionaries of actions.
	 * 
	 * @param input
	 *            the input to use
	 */

	public void updatePositionFromInput(GIInput input);

	/**
	 * Implemented by GIActor.hasFinishedAction
	 * 
	 * Check if the actionWrapper has finished with the rule defined in it and.
	 * If if hasn't finished the actionWrapper is set NOT finished and is
	 * updated the time or the acumulation in this object depending on its
	 * actionSet
	 * 
	 * @param actionWrapper
	 *            The actionWrapper to check
	 * @return true if the action has finished false otherwise
	 */
	public boolean hasFinishedAction(GIActionWrapper actionWrapper);

	/**
	 * Implemented by GIActor.hasFinishedActions
	 * 
	 * Calls hasFinishedAction for every actionWrapper on the array but
	 * optimitzate the call because it checks the firstActionWrapper and the
	 * others are defined by it like the ones which could be also runAble
	 * 
	 * @param actionWrappers
	 *            An array of actionWrappers to check
	 * 
	 */
	public boolean hasFinishedActions(GIActionWrapper[] actionWrappers);

	/**
	 * If the actor has returned YES to shouldPerformHighLight then highlight is
	 * called on every actor
	 * 
	 * @param dt
	 *            The time elapsed from the last call
	 */
	public void highlight(float dt);

	/**
	 * Checks if this actor should show the hightlight effect
	 * 
	 * @return true if the actor is listening to input otherwise false
	 */
	public boolean shouldPerformHighlight();

	/**
	 * Implemented by GIActor.runAction
	 * 
	 * Add the action to be started. Maybe it is not run inFOCUS or by other
	 * action.
	 */
	public void runAction(GIActionWrapper actionWrapper);

	/**
	 * Implemented by GIActor.runActionNamed
	 * 
	 * This is the most normal way action is run. checks the right child with
	 * actionName, if it exists check if the actor is touchable and add the
	 * actions as inFocus. It check is is done on GIRootScene.
	 * 
	 * @param actionName
	 *            the name of the child whose action us going to be run
	 */
	public void runActionNamed(String actionName);

	/**
	 * Implemented by GIActor.stopActionNamed
	 * 
	 * Stop the action named if it exists
	 * 
	 * @param actionName
	 *            the name of the action to stop
	 */
	public void stopActionNamed(String actionName);

	/**
	 * Implemented by GIActor.addActions
	 * 
	 * Add an array of actionWrappers to be run when the actor get intput of type
	 * tapName and is the firstActionWrapper in a actionWrapperSet
	 * 
	 * @param actionWrappers
	 *            The array of actionWrappers to add
	 * @param actionName
	 *            The name of the actionWrapper
	 * 
	 */
	public void addActions(GIActionWrapper[] actionWrappers, String actionName);

	/**
	 * Implemented by GIActor.childByName
	 * 
	 * Return the child whom name is actorName
	 * 
	 * @param actorName
	 *            The name to find.
	 * @return The actor if is found or null if it isn't.
	 */
	public GIActor childByName(String actorName);

	/**
	 * Implemented by GIActor.InsertionIndexForZOrder
	 * 
	 * Return an index with the value 'as little as possible' but at the same
	 * time it minimize the array actors and actorsZOrder
	 * 
	 * @param actorZOrder
	 *            the zValue to search
	 * 
	 * @return the index that minimize the difference with actorZOrder
	 */
	public Integer insertionIndexForZOrder(Integer actorZOrder);

	/**
	 * Implemented by GIActor.addChild
	 * 
	 * Add the child at the end and let to extern obcjets to save the actor with
	 * a name.
	 * 
	 * Make sure the child is not nil and doesn't previously exist.
	 * 
	 * @param child
	 *            The child actor
	 * @return The added child or
	 */
	public GIActor addChild(GIActor child);

	/**
	 * Implemented by GIActor.addChildWithZValue
	 * 
	 * Add the child with the zValue and let to extern obcjets to save the actor
	 * with a name.
	 * 
	 * Make sure the child is not nil and doesn't previously exist.
	 * 
	 * @param child
	 *            The child actor
	 * @param actorZOrder
	 *            to set as zValue in the ebookmodel
	 * 
	 * @return The added child or
	 */

	public GIActor addChild(GIActor child, Integer actorZOrder);

	/**
	 * Implemented by GIActor.removeFromParentCleaningFromCache
	 * 
	 * Only to be used on childs
	 * 
	 * If the child exists, first it removes the child with it name from the
	 * array childrenByname. Then it deletes the child with the removeChildAt.
	 * 
	 * @param cleanCache
	 *            true to cleanCache. false when we are not sure the actor will
	 *            delete because we should run an action or something like that
	 */
	public void removeFromParent();

	/**
	 * Flag form of removeFromParent. On a GINavigableScene this asserts false, since a scene has
	 * no parent; with assertions disabled the call does nothing there.
	 */
	public void removeFromParentCleaningFromCache(boolean cleanCache);

	/**
	 * Implemented by GIActor.removeChildNamedCleaningFromCache
	 * 
	 * Removes the child named using removeChildCleaningFromCache
	 * 
	 * @param cleanCache
	 *            true to cleanCache. false when we are not sure the actor will
	 *            delete because we should run an action or something like that
	 */
	public void removeChildNamed(String actorName);

	/**
	 * Flag form of removeChildNamed. GINavigableScene hides a navigation button through the
	 * one-argument form, so the name must match the one the button was created with.
	 */
	public void removeChildNamed(String actorName, boolean cleanCache);

	/**
	 * Implemented by GIActor.removeChildCleaningFromCache
	 * 
	 * Deletes the child with a name remove its childsByName and remove its
	 * actions. If the child hasn't a name use removeChildAtCleaningFromCache.
	 * 
	 * @pre Make sure the child is not nil and exists, calls the removeChildByName
	 * 
	 * @param cleanCache
	 *            true to cleanCache. false when we are not sure the actor will
	 *            delete because we should run an action or something like that
	 */

	public void removeChild(GIActor child);

	/**
	 * Flag form of removeChild; cleanCache has the same meaning as for removeChildNamed.
	 */
	public void removeChild(GIActor child, boolean cleanCache);


	/**
	 * Remove all the actor childs before delete its parent. This may be used to
	 * remove all the actions when we change scene.
	 * 
	 * Don't release any more the children, remove all the actor childs before
	 * delete its parent. This may be used to remove all the actions when we
	 * change scene.
	 * 
	 */

	public void removeAllChildren();

	/**
	 * Flag form of removeAllChildren; cleanCache has the same meaning as for removeChild.
	 */
	public void removeAllChildrenCleaningFromCache(boolean cleanCache);


	/**
	 * Implemented by searchTargetAndRunAction
	 * 
	 * Look for the action on every target and if they finished in continue runs
	 * the new action
	 * 
	 * @param targets
	 *            an array with the targets were
	 * @param actionName
	 *            The name of the action to run
	 */
	public void searchTargetAndRunAction(ArrayList<HashMap<String, Object>> targets, String actionName);

	/**
	 * Sends the actor to the given z index
	 */
	public void sendAtZIndex(Integer newZIndex);

	/**
	 * Implemented by sendChild
	 * 
	 * It sends the child at the nearest zValue which is less as possible
	 * 
	 * @param child
	 *            The child to send
	 */
	public void sendChild(GIActor child, Integer newZValue);


	/**
	 * Implemented by GIActor.sortActorsByNameAscending
	 * 
	 * This is to the array sort.
	 * 
	 * Normally will be used to create a list in a scene as the callback for
	 * array sort
	 * 
	 * @param actor1
	 *            an object implementing IGIActor to compare with actor2
	 * @param actor2
	 *            an object implementing IGIActo to compare with actor1
	 * @return <ul>
	 * 
	 *         <li> NSComparisonResult -1 (actor1 will be earlier in the order
	 *         than obj2). obj1 has a shorter name than obj2.
	 * 
	 *         <li> NSComparisonResult 0 (the two objects are equivalent in the
	 *         order). obj1 has the same length of obj2</li
	 *         <li>NSComparisonResult -1 (actor1 will be later in the than
	 *         obj2).
	 *         obj1 has a longer name than obj2.
	 * 
	 *         </ul>
	 */
	public Integer sortActorsByNameAscending(GIActor actor1, GIActor actor2);

	/**
	 * Implemented by GIActor.sortActorsByNameDescending
	 * 
	 * This is to the array sort.
	 * 
	 * Normally will be used to create a list in a scene as the callback for
	 * array sort
	 */
	public Integer sortActorsByNameDescending(GIActor actor1, GIActor actor2);
	
	
	/**
	 * Implemented by GIActor.positionChangeFromInput
	 * 
	 * Returns a CGPoint with the increments in x and y during time_Range.
	 * 
	 * @param inputDragged the variables which contain the information about previous and current position in the drag
	 * @return returns a CGPoint with the increments, 0,0 for no movement
	 */
	public CGPoint positionChangeFromInput(GIInput inputDragged);
}

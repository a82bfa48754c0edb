package com.gi.touchybooksmotor.loaders;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.GIScene;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contract for turning ebook definition maps into scenes, actors and actions. Definitions are
 * nested String-keyed maps: actors live under "sprites", actions under "animations", sprite sheets
 * under "spriteSheets". Actor entries may name a global actor with "importDefinition". Action
 * lists may name a global animation with strings starting "import_animation:". Actors that load
 * actions on demand get only "enter" when added and the rest through loadAction.
 */
public interface IGISceneLoader {

	/**
	 * Returns a scene with the specified name
	 * @param sceneName Scene name
	 * @return
	 */
	public GIScene sceneNamed(String sceneName);
	/**
	 * Load scene objects on Scene
	 * @param scene
	 */
	public void loadScene(GIScene scene);
	/**
	 * Returns actor/actor definition for key strings starting with "import_animation:" (would return the animation "key"
	 * @param key Key string
	 * @return
	 */
	public HashMap<String, Object> dataForGlobalAnimationImport(String key);
	/**
	 * Returns definition for a scene
	 * @param scene Scene for which return definition
	 * @return
	 */
	public HashMap<String, Object> dataForScene(GIScene scene);
	/**
	 * Returns definition for a scene with specified name
	 * @param sceneName Name of the scene
	 * @return
	 */
	public HashMap<String, Object> dataForSceneNamed(String sceneName);
	/**
	 * Add spriteSheets and their actors to the Scene
	 * @param spriteSheets
	 * @param scene
	 */
	public void addSpriteSheetsActors(ArrayList<HashMap<String, Object>> spriteSheets, GIScene scene);
	/**
	 * Add actors to a Scene
	 * @param definitions Actors definition array
	 * @param parent Parent actor object
	 */
	public void addActorsFromData(HashMap<String, Object> definitions, GIActor parent);
	/**
	 * Returns if an actor has to be managed
	 * @param actor Actor to check
	 * @return
	 */
	public boolean isManaged(GIActor actor);
	/**
	 * Returns a fully defined actor
	 * @param actor Actor to merge with import definition
	 * @param importKey Key to import, or the entire definition may be returned
	 * @return
	 */
	public HashMap<String, Object> mergeActorData(HashMap<String, Object> actor, String importKey);
	/**
	 * Builds the actions map for an actor; keys with a brace suffix get one entry per listed value
	 * @param actor Actor to add actions from actionsDescription
	 * @param actionsDescription HashMap that describes actor generic actions
	 */
	public void buildActionsMapForActor(GIActor actor, HashMap<String, Object> actionsDescription);
	/**
	 * Loads an specific action to the specified actor
	 * @param actionName Action name to be loaded
	 * @param scene scene where action should load
	 * @param actor Actor that should load the action
	 */
	public void loadAction(String actionName, GIScene scene, GIActor actor);
	/**
	 * Add actor actions for specified actionName described in actionsDefinitions
	 * @param actionName Action name to add
	 * @param actionsDefinitions HashMap that describes actor actions
	 * @param actor Actor to which add actions
	 */
	public void addActions(String actionName, HashMap<String, Object> actionsDefinitions, GIActor actor);
	/**
	 * Add all actions described in actionsDescription to the actor
	 * @param actionsDescription HashMap that describes actor actions
	 * @param actor Actor to which add actions
	 */
	public void addActions(HashMap<String, Object> actionsDescription, GIActor actor);
	/**
	 * Returns definition corresponding to global animation named animationName
	 * @param animationName Name of the global animation to return
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> definitionForGlobalAnimationNamed(String animationName);

}

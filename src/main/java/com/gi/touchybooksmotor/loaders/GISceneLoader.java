package com.gi.touchybooksmotor.loaders;

import android.util.Log;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.factories.GIActionFactory;
import com.gi.touchybooksmotor.factories.GIActorFactory;
import com.gi.touchybooksmotor.factories.GISceneFactory;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.globals.IGIEbookModelLocator;
import com.gi.touchybooksmotor.managers.GITextManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds scenes and actors from the nested maps held in the ebook data. The "scenes", "games",
 * "globalActors" and "globalAnimations" sections are read once in setEbookData. Every lookup below
 * goes through those cached sections.
 */
public class GISceneLoader implements IGISceneLoader {
	
	private static final String GAMES_DEFINITION_KEY = "games";
	private static final String GLOBAL_ACTORS_DEFINITION_KEY = "globalActors";
	private static final String GLOBAL_ANIMATIONS_DEFINITION_KEY = "globalAnimations";
	private static final String SCENES_DEFINITION_KEY = "scenes";
	private static final String ANIMATIONS_DEFINITION_KEY = "animations";
	private static final String IMPORT_DEFINITION_KEY = "importDefinition";
	private static final String IMPORT_ANIMATION_PREFIX = "import_animation:";
	

	// Shared instance
	private static GISceneLoader sharedGISceneLoader = null;
	/**
	 * Shared method
	 * @return
	 */
	public static GISceneLoader sharedGISceneLoader() {
		// Created lazily on first use. end() sets the instance back to null, so the next call
		// builds an empty loader that needs setEbookData again.
		if (sharedGISceneLoader == null) {
			sharedGISceneLoader = new GISceneLoader();
		}
		
		return sharedGISceneLoader;
	}
	
	// Class properties
	private HashMap<String, Object> ebookData;
	private HashMap<String, Object> ebookScenesData;
	private HashMap<String, Object> gamesData;
	private HashMap<String, Object> globalAnimationsData;
	private HashMap<String, Object> globalActorsData;
	
	/**
	 * Default constructor
	 */
	public GISceneLoader() {
		Logger.debug(GISceneLoader.class.getSimpleName(), "Initializing singleton instance");
	}

	// Public methods
	
	/**
	 * Returns a scene with the specified name
	 * @param sceneName Scene name
	 * @return
	 */
	@Override
	public GIScene sceneNamed(String sceneName) {		
		HashMap<String, Object> sceneData = dataForSceneNamed(sceneName);
		
		return GISceneFactory.sharedGISceneFactory().sceneWithName(sceneName, sceneData);
	}
	 /**
	 * Load scene objects on CCScene
	 * @param scene
	 */
	@Override
	public void loadScene(GIScene scene) {
		Calendar startTime = Calendar.getInstance();
		HashMap<String, Object> sceneData = dataForScene(scene);
				
		ArrayList<HashMap<String, Object>> spriteSheets = (ArrayList<HashMap<String, Object>>)sceneData.get("spriteSheets");
		HashMap<String, Object> actors = (HashMap<String, Object>)sceneData.get("sprites");
		HashMap<String, Object> actions = (HashMap<String, Object>)sceneData.get("animations");
		HashMap<String, Object> managedTexts = (HashMap<String, Object>)sceneData.get("managedTexts");
		
		// Managed-text data must be set before actors are added, because addActorsFromData asks
		// the text manager whether each actor is managed.
		GITextManager.sharedGITextManager().setManagementData(managedTexts);
		
		// Load spritesheets
		addSpriteSheetsActors(spriteSheets, scene);
		// Load actors
		addActorsFromData(actors, scene);
		// Add actions
		if (actions != null) {
			buildActionsMapForActor(scene, actions);
			for (String title : actions.keySet()) {
				// Titles are compared ignoring case. In autoplay mode "autoplay" is added and
				// "enter" is skipped. In any other mode "enter" is added and "autoplay" is
				// skipped. Every other title is always added.
				if (((ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay == GIEbookModelLocator.sharedGIEbookModelLocator().getPlayMode()) && title.equalsIgnoreCase("autoplay")) || ((ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay != GIEbookModelLocator.sharedGIEbookModelLocator().getPlayMode()) && title.equalsIgnoreCase("enter")) || ((!title.equalsIgnoreCase("autoplay")) && !title.equalsIgnoreCase("enter"))) {
					addActions(title, actions, scene);
				}
			}
		}
		
		Calendar endTime = Calendar.getInstance();
		Logger.debug(GISceneLoader.class.getSimpleName(), "Loaded scene " + scene.getName() + ", operation time " + (endTime.getTimeInMillis() - startTime.getTimeInMillis()) + " ms");
	}
	
	
	
	/**
	 * Returns actor/actor definition for key strings starting with "import_animation:" (would return the animation "key" 
	 * @param key Key string
	 * @return
	 */
	@Override
	public HashMap<String, Object> dataForGlobalAnimationImport(String key) {
		// replace removes every occurrence of the prefix, not only a leading one;
		// "import_animation:walk" gives "walk".
		String actionName = key.replace(IMPORT_ANIMATION_PREFIX, "");
		HashMap<String, Object> ret = (HashMap<String, Object>)globalAnimationsData.get(actionName);
		return ret;
	}
	
	/**
	 * Returns definition for a scene
	 * @param scene Scene for which return definition
	 * @return
	 */
	@Override
	public HashMap<String, Object> dataForScene(GIScene scene) {
		return dataForSceneNamed(scene.getName());
	}
	
	/**
	 * Returns definition for a scene with specified name
	 * @param sceneName Name of the scene
	 * @return
	 */
	@Override
	public HashMap<String, Object> dataForSceneNamed(String sceneName) {
		HashMap<String, Object> sceneData = null;
		
		if (ebookScenesData != null) {
			sceneData = (HashMap<String, Object>)ebookScenesData.get(sceneName);
		}
		// Scenes take priority over games when both hold the same name.
		if (sceneData == null && gamesData != null) {
			sceneData = (HashMap<String, Object>)gamesData.get(sceneName);
		}
		
		// With assertions disabled, an unknown name returns null, and callers such as loadScene
		// then fail on the null map.
		assert sceneData != null : "Data for scene " + sceneName + " not found";
		return sceneData;
	}

	/**
	 * Add spriteSheets and their actors to the CCScene
	 * @param spriteSheets
	 * @param scene
	 */
	@Override
	public void addSpriteSheetsActors(ArrayList<HashMap<String, Object>> spriteSheets, GIScene scene) {
		GIActorFactory actorFactory = GIActorFactory.sharedGIActorFactory();
		
		if (spriteSheets != null) {
			for (HashMap<String, Object> spriteSheetDefinition : spriteSheets) {
				HashMap<String, Object> actorDefinition = new HashMap<String, Object>();
				
				// The shallow clone keeps the actorType writes below from altering the source
				// definition, though nested maps stay shared.
				actorDefinition = (HashMap<String, Object>) spriteSheetDefinition.clone();
				
				actorDefinition.put("actorType", "TBMSpriteSheet");
				
				String spriteSheetName = (String)actorDefinition.get("name");
				// zIndex is required and must be a numeric String; a missing or non-numeric value
				// throws NumberFormatException.
				int zIndex = Integer.parseInt((String)actorDefinition.get("zIndex"));
				
				// The same definition goes to the factory twice, first typed TBMSpriteSheet and
				// then TBMActor. Only the second result is added to the scene.
				actorFactory.actorWithName(spriteSheetName, actorDefinition);
				
				// Add spriteSheet to scene object
				actorDefinition.put("actorType", "TBMActor");
				GIActor actor = actorFactory.actorWithName(spriteSheetName, actorDefinition);
				scene.addSpriteSheet(actor, Integer.valueOf(zIndex));
			}
		}
	}
	
	/**
	 * Add actors to a CCScene
	 * @param definitions Actors definition array
	 * @param parent Parent GI object
	 */
	@Override
	public void addActorsFromData(HashMap<String, Object> definitions, GIActor parent) {
		if (definitions != null) {
			GIActorFactory actorFactory = GIActorFactory.sharedGIActorFactory();
			GIActor actor;
			HashMap<String, Object> actionDefinitions;
			HashMap<String, Object> actorDefinition;
			String actorName;
			Set<String> keys = definitions.keySet();
			// HashMap key order is unspecified. With this compatibility check on, actors are added
			// in natural String order of their names, which fixes the order in which children are
			// added.
			if (GIEbookModelLocator.sharedGIEbookModelLocator().checkCompatibilityFor(IGIEbookModelLocator.TBMCompatibilityCheckType.TBMCompatibilityCheckAddActorsOrderedByName))
			{
				keys = new TreeSet<String>(keys);
			}
			for (String sprite : keys) {
				actorDefinition = (HashMap<String, Object>)definitions.get(sprite);
				
				String importName = (String)actorDefinition.get(IMPORT_DEFINITION_KEY);
				if (importName != null) {
					// Merge actor definition
					HashMap<String, Object>	mergedActorDefinition = mergeActorData(actorDefinition, importName);
					// A missing global definition yields null, and the actor's own definition is
					// used unmerged.
					if (mergedActorDefinition != null) {
						actorDefinition = mergedActorDefinition;
					}
				}
				actorName = sprite;
				actor = actorFactory.actorWithName(actorName, actorDefinition);
				
				
				// Add actor to the scene
				GIActor actorParent = parent;
				String spriteSheetName;
				int zIndex = 0;
				// "spriteSheet" is honoured only for direct children of a scene. Nested actors
				// always attach to their parent actor.
				if ( ((spriteSheetName = (String)actorDefinition.get("spriteSheet")) != null) &&
						(parent instanceof GIScene)) {
					actorParent = parent.getScene().spriteSheetByName(spriteSheetName);
				}
				
				// If parent is loaded skip actor actions also
				if ((importName != null) || !actorParent.getLoadActionsOnDemand()) {
					actor.setLoadActionsOnDemand(false);
				}
				
				
				
				// zIndex defaults to 0, and a value that fails to parse silently keeps 0.
				if (actorDefinition.get("zIndex") != null) {
					try
					{
						zIndex =  Integer.parseInt((String)actorDefinition.get("zIndex")); 
					}
					catch (Exception e)
					{
						
					}
				}
				actorParent.addChild(actor, zIndex);
				
				// Handle managed text if needed
				if (isManaged(actor)) {
					GITextManager.sharedGITextManager().manageActor(actor);
				}
				
				if ((actionDefinitions = (HashMap<String, Object>)actorDefinition.get(ANIMATIONS_DEFINITION_KEY)) != null) {
					buildActionsMapForActor(actor, actionDefinitions);
					// Actors that load on demand get only "enter" now. Their other actions come
					// later through loadAction.
					if(actor.getLoadActionsOnDemand() != null && actor.getLoadActionsOnDemand() == true)
						addActions("enter", actionDefinitions, actor);
					else
						addActions(actionDefinitions, actor);
				}

				if (actorDefinition.get("sprites") != null) {
					// Recursion makes this actor the parent, so nested "spriteSheet" keys are not
					// used.
					addActorsFromData((HashMap<String, Object>)actorDefinition.get("sprites"), actor);
				}
			}
		}	
	}
	
	/**
	 * Returns if a GIActor has to be managed
	 * @param actor GIActor to check
	 * @return
	 */
	@Override
	public boolean isManaged(GIActor actor) {
		return GITextManager.sharedGITextManager().hasToBeManaged(actor.getName());
	}
	
	/**
	 * Returns a fully defined actor
	 * @param actor Actor to merge with import definition
	 * @param importKey Key to import, or the entire definition may be returned
	 * @return
	 */
	@Override
	public HashMap<String, Object> mergeActorData(HashMap<String, Object> actor, String importKey) {
		HashMap<String, Object> ret = null;
		HashMap<String, Object> importDef = (HashMap<String, Object>)globalActorsData.get(importKey);
		if (importDef != null) {
			// Add actor keys to ret
			Set<String> allKeySet = new TreeSet<String>(importDef.keySet());
			allKeySet.addAll(actor.keySet());
			ret = new HashMap<String, Object>(allKeySet.size());
			for (String key : allKeySet) {
				if (key.equalsIgnoreCase(ANIMATIONS_DEFINITION_KEY)) {
					// Merge animations section (this way actor definitions takes priority over global definitions)
					HashMap<String, Object> actorAnimations = (HashMap<String, Object>)actor.get(ANIMATIONS_DEFINITION_KEY);
					HashMap<String, Object> importAnimations = (HashMap<String, Object>)importDef.get(ANIMATIONS_DEFINITION_KEY);
					
					Set<String> allKeyAnimationSet = new TreeSet<String>();
					if (actorAnimations != null)
						allKeyAnimationSet.addAll(actorAnimations.keySet());
					if (importAnimations != null)
						allKeyAnimationSet.addAll(importAnimations.keySet());
					
					HashMap<String, Object> selInfo = new HashMap<String, Object>(allKeyAnimationSet.size());
					for (String selKey : allKeyAnimationSet) {
						Object selectorsDef = null;
						if (actorAnimations != null)
							selectorsDef = actorAnimations.get(selKey);
						if (selectorsDef == null && importAnimations != null)
							selectorsDef = importAnimations.get(selKey);
						
						if (selectorsDef != null)
							selInfo.put(selKey, selectorsDef);
					}
					ret.put(ANIMATIONS_DEFINITION_KEY, selInfo);

				} else {
					Object actorKeyDef = null;
					actorKeyDef = actor.get(key);
					if (actorKeyDef == null) {
						// Ret does not have current key definition, try to get it from globals
						actorKeyDef = importDef.get(key);
					}
					ret.put(key, actorKeyDef);
				}
			}
		} else {
			// The caller receives null here.
			Log.e(this.getClass().getSimpleName(), "Global definition " + importKey + " not found");
		}
		
		return ret;
	}
	
	/**
	 * Builds the actions map for an actor; keys with a brace suffix get one entry per listed value
	 * @param actor GIActor to add actions from actionsDescription
	 * @param actionsDescription HashMap that describes actor generic actions
	 */
	@Override
	public void buildActionsMapForActor(GIActor actor, HashMap<String, Object> actionsDescription) {
		// Actions map
		Logger.debug(GISceneLoader.class.getSimpleName(), "Building actions map for actor " + actor);
		Object temp[] = actionsDescription.keySet().toArray();
		HashMap<String, String> actionsMap = new HashMap<String, String>();
		
		// Cycle actions to fill actionMap
		String actionName;
		String keyName;
		Integer count;
		
		for (Object o : temp) 
		{
			keyName = (String)o;
			// Splits on "{" and expands the last segment. For example, "touch{1,2}" gives
			// "touch{1}" and "touch{2}", both mapped to "touch{1,2}". A key without braces maps to
			// itself.
			String fn[] = keyName.split("\\{");
			actionName = fn[0];
			
			// Names that are not predefined actions are left out of the map.
			if (GITBMacros.GITB_IS_PREDEFINED_ACTION(actionName)) {
				if ((count = fn.length) > 1) {
					String keySizes[] = fn[count-1].replaceAll("\\}", "").split(",");
					for (String s : keySizes) {
						actionsMap.put(actionName + "{"+s+"}", keyName);
					}
				}
				else {
					actionsMap.put(keyName, keyName);
				}
		 	}
		}
			
		actor.setActionsMap(actionsMap);
	}

	/**
	 * Loads an specific action to the specified actor
	 * @param actionName Action name to be loaded
	 * @param scene GIScene where action should load
	 * @param actor Actor that should load the action
	 */
	@Override
	public void loadAction(String actionName, GIScene scene, GIActor actor) {
		String actorName = actor.getName();
		HashMap<String, Object> sceneData = dataForScene(scene);
		HashMap<String, Object> actionDefinitions = null;

		// Add actions
		if (sceneData.get("sprites") != null) {
			// Breadth-first search of the sprite tree for the entry keyed by the actor's name. A
			// shallow copy lets the search add and remove entries without touching the scene data.
			HashMap<String, Object> actorsDescription = new HashMap<String, Object>((HashMap<String, Object>)sceneData.get("sprites"));
			if (actorsDescription != null) {
				List<String> actorDescriptionKeys = new ArrayList<String>(actorsDescription.keySet());
				while (actorDescriptionKeys.size() > 0) {
					String key = actorDescriptionKeys.get(0);
					HashMap<String, Object> actorDescription = (HashMap<String, Object>)actorsDescription.get(key);
					if (actorDescription != null) {
						// The search stops at the first match. If that entry has no "animations",
						// nothing is loaded. Entries found here are read as written, without
						// mergeActorData.
						if (key.equals(actorName)) {
							if (actorDescription.get("animations") != null) {
								actionDefinitions = (HashMap<String, Object>)actorDescription.get("animations");
								break;
							}
							else break;
						}
						else if (actorDescription.get("sprites") != null) {
							HashMap<String, Object> descriptions = (HashMap<String, Object>)actorDescription.get("sprites");
							if (descriptions != null) {
								for (Object temp : descriptions.keySet().toArray())
								{ 
									String key2 = (String)temp;
									actorDescriptionKeys.add(key2);
									// A nested name equal to one still pending overwrites that
									// pending entry in the copy.
									actorsDescription.put(key2, descriptions.get(key2));
								}
							}
						}
					}
					actorsDescription.remove(key);
					actorDescriptionKeys.remove(0);
				}
			}
		}
		if (actionDefinitions != null) {
			addActions(actionName, actionDefinitions, actor);
		}
	}
	
	/**
	 * Add actor actions for specified actionName described in actionsDefinitions
	 * @param actionName Action name to add
	 * @param actionsDefinitions HashMap that describes actor actions
	 * @param actor Actor to which add actions
	 */
	@Override
	public void addActions(String actionName, HashMap<String, Object> actionsDefinitions, GIActor actor) {
		boolean isManaged = isManaged(actor);
		// Managed actors get no "enter" action in the "myself" read mode.
		boolean enterMyself = (isManaged && actionName.equals("enter") && (GIEbookModelLocator.sharedGIEbookModelLocator().getPlayMode() == ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeMyself));
		
		if (!enterMyself) {
			ArrayList<Object> actions = (ArrayList<Object>)actionsDefinitions.get(actionName);
			
			if (actions != null) {
				
				
				String sAnimationName;
				Integer foundIndex;
				Integer count;
				ArrayList<HashMap<String, Object>> globalAnimationDefinition; 
				
				
				// An empty list registers nothing.
				if ((count = actions.size()) > 0) {
					
					for (int k = 0; k < count; k++) {
						Object temp = actions.get(k);
						if (temp instanceof String) {
							sAnimationName = (String)temp;
							
							// Only an import string at position 0 is expanded. The list from the
							// definition is edited in place, so later calls for the same name see
							// the expanded entries instead of the import string.
							if ((foundIndex =  sAnimationName.indexOf(IMPORT_ANIMATION_PREFIX))==0) {
								String importKey = sAnimationName.substring(IMPORT_ANIMATION_PREFIX.length());
								if ((globalAnimationDefinition = definitionForGlobalAnimationNamed(importKey)) != null) {
									// Found valid global animation
									Integer globalCount = globalAnimationDefinition.size();
									
									for (int i = 0; i < globalCount; i++) {
										HashMap<String, Object> dic = globalAnimationDefinition.get(i);
										// For example, [A, "import_animation:x", B] where x is [P,
										// Q], at k=1: the insert gives [A, imp, P, Q, B], the
										// remove gives [A, P, Q, B], and count goes from 3 to 4.
										actions.add(i+k+1, dic);
									}
									// Remove import actor key
									actions.remove(k);
									// count grows so that the loop still reaches the entries
									// shifted to the right.
									count += (globalCount - 1);
								} else {
									Log.e(this.getClass().getSimpleName(), "Global animation " + importKey + " not found");
								}
							}

						}
					}
					// The whole list becomes the parameters of one CCSpawn action registered under
					// actionName.
					HashMap<String, Object> actionDescription = new HashMap<String, Object>();
					actionDescription.put("type", "CCSpawn");
					actionDescription.put("parameters", actions);
					GIActionWrapper action = GIActionFactory.sharedGIActionFactory().actionWithName(actionName, actionDescription, actor);
					actor.addActions(new GIActionWrapper[]{action}, actionName);
				}
			}
		}
	}
	
	/**
	 * Add all actions described in actionsDescription to the actor
	 * @param actionsDescription HashMap that describes actor actions
	 * @param actor Actor to which add actions
	 */
	@Override
	public void addActions(HashMap<String, Object> actionsDescription, GIActor actor) {
		String actionName;
		// Keys are copied into an array before any action is added.
		Object temp[] = actionsDescription.keySet().toArray();
		
		for (int i = 0; i < temp.length; i++)
		{
			actionName = (String)temp[i];
			addActions(actionName, actionsDescription, actor);
		}
	}
	
	/**
	 * Returns definition corresponding to global animation named animationName
	 * @param animationName Name of the global animation to return
	 * @return
	 */
	@Override
	public ArrayList<HashMap<String, Object>> definitionForGlobalAnimationNamed(String animationName) {
		return (ArrayList<HashMap<String, Object>>)globalAnimationsData.get(animationName);
	}
	
	/**
	 * Sets ebookData and initialize data
	 * @param dic
	 */
    public void setEbookData(HashMap<String, Object> dic) {
        // Passing the map already held skips re-reading the sections. dic must be non-null
        // whenever it differs from the current map.
        if (dic != this.ebookData) {
            this.ebookData = dic;
            this.ebookScenesData = (HashMap<String, Object>)ebookData.get(SCENES_DEFINITION_KEY);
            this.gamesData = (HashMap<String, Object>)ebookData.get(GAMES_DEFINITION_KEY);
            this.globalAnimationsData = (HashMap<String, Object>)ebookData.get(GLOBAL_ANIMATIONS_DEFINITION_KEY);
            this.globalActorsData = (HashMap<String, Object>)ebookData.get(GLOBAL_ACTORS_DEFINITION_KEY);
        }
    }
	
    public static void end() {
    	end(true);
    }
    
    /**
     * clearData affects only ebookData and the scenes section. The games, global animations and
     * global actors maps are always cleared. They are the same objects held inside ebookData, so
     * whoever supplied that data sees them emptied.
     */
    public static void end(boolean clearData) {

    	// Each sharedGISceneLoader() call here creates a loader if none exists; the loader is
    	// discarded at the end.
    	if (sharedGISceneLoader().ebookData != null) {

	    	if (clearData)
	    	{
	    		sharedGISceneLoader().ebookData.clear();
	    	}
	    	sharedGISceneLoader().ebookData = null;
    	}
    	if (sharedGISceneLoader().ebookScenesData != null)
    	{
    		if (clearData)
    		{
    			sharedGISceneLoader().ebookScenesData.clear();
    		}
    		sharedGISceneLoader().ebookScenesData = null;
    	}
    	
    	if (sharedGISceneLoader().gamesData != null)
    	{   		
	    	sharedGISceneLoader().gamesData.clear();
	    	sharedGISceneLoader().gamesData = null;
    	}
    	    	
    	if (sharedGISceneLoader().globalAnimationsData != null)
    	{
    		sharedGISceneLoader().globalAnimationsData.clear();
    		sharedGISceneLoader().globalAnimationsData = null;
    	}
    	
    	if (sharedGISceneLoader().globalActorsData != null)
    	{
    		sharedGISceneLoader().globalActorsData.clear();
    		sharedGISceneLoader().globalActorsData = null;
    	}
    	
    	// The factories and the text manager are ended together with the loader.
    	GIActorFactory.end();    	
    	GISceneFactory.end();
    	GIActionFactory.end();
    	GITextManager.end();
    	sharedGISceneLoader = null;
    }

	/**
	 * @return the ebookScenesData
	 */
	public HashMap<String, Object> getEbookScenesData() {
		return ebookScenesData;
	}

	/**
	 * @param ebookScenesData the ebookScenesData to set
	 */
	public void setEbookScenesData(HashMap<String, Object> ebookScenesData) {
		this.ebookScenesData = ebookScenesData;
	}

	/**
	 * @return the gamesData
	 */
	public HashMap<String, Object> getGamesData() {
		return gamesData;
	}

	/**
	 * @param gamesData the gamesData to set
	 */
	public void setGamesData(HashMap<String, Object> gamesData) {
		this.gamesData = gamesData;
	}

	/**
	 * @return the globalAnimationsData
	 */
	public HashMap<String, Object> getGlobalAnimationsData() {
		return globalAnimationsData;
	}

	/**
	 * @param globalAnimationsData the globalAnimationsData to set
	 */
	public void setGlobalAnimationsData(HashMap<String, Object> globalAnimationsData) {
		this.globalAnimationsData = globalAnimationsData;
	}

	/**
	 * @return the globalActorsData
	 */
	public HashMap<String, Object> getGlobalActorsData() {
		return globalActorsData;
	}

	/**
	 * @param globalActorsData the globalActorsData to set
	 */
	public void setGlobalActorsData(HashMap<String, Object> globalActorsData) {
		this.globalActorsData = globalActorsData;
	}
}

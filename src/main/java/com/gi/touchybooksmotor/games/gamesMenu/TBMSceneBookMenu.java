/*
 * Shows a book menu scene with four button actors, and switches off three of them when the shared
 * metadata manager reports that their feature is unavailable. The buttons are looked up by name
 * after the parent scene's onEnter runs. The references are dropped in prepareForExit before the
 * parent's own teardown runs.
 */
package com.gi.touchybooksmotor.games.gamesMenu;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.globals.TBMMetadataManager;

import java.util.HashMap;

// TOUCHY BOOKS MOTOR
//
// GIScene CHILD CLASS FOR THE BOOK MENU
//
// IS A GIScene CHILD CLASS
//
//
// INSTANCES REQUIREMENTS:
// GI ACTORS:
//	- GIActor	child=games						(parent=GIScene)
//	- GIActor	child=autoplay					(parent=GIScene)
//	- GIActor	child=read_for_me				(parent=GIScene)
//	- GIActor	child=read_by_myself			(parent=GIScene)
//**************************************************************
public class TBMSceneBookMenu extends GIScene implements ITBMSceneBookMenu {

	//*****************************************************
	// CONSTANTS
	//*****************************************************
	private static final String TBM_SCENE_BOOK_MENU_ACTOR_AUTOPLAY = 				"autoplay";
	private static final String TBM_SCENE_BOOK_MENU_ACTOR_READ_FOR_ME = 				"read_for_me";
	private static final String TBM_SCENE_BOOK_MENU_ACTOR_READ_BY_MYSELF = 				"read_by_myself";
	private static final String TBM_SCENE_BOOK_MENU_ACTOR_GAMES = 								"games";
	
	/**
	 * These feature tags pair by position with the actor array built in onEnter. read_for_me has
	 * no tag, so this scene never deactivates it.
	 */
	private static final String HAS_AUTOPLAY = 				"hasAutoplay";
	private static final String HAS_READ_BY_MYSELF = 				"hasReadByMyself";
	private static final String HAS_GAMES = 								"hasGames";

	//*****************************************************
	// VARS
	//*****************************************************
	// BUTTONS
	private GIActor autoplay, readForMe, readByMyself, games;

	//*****************************************************
	// INIT. & DEALLOC
	//*****************************************************
	public TBMSceneBookMenu(String sceneN, HashMap<String, Object> configN) {
		super(sceneN, configN);
		
		this.ignoresAutoplay = true;
	}

	// RELEASE THE BUTTON REFERENCES
	@Override
	public void prepareForExit() {
		this.readForMe = null;
		this.readByMyself = null;
		this.autoplay = null;
		this.games = null;

		super.prepareForExit();
	}

	//*****************************************************
	// INSTANCE MANAGEMENT
	//*****************************************************

	@Override
	public void onEnter() {
		// The parent's entry runs before the lookups. If childByName returns null for a name, that
		// field stays null and the loop below skips the actor.
		super.onEnter();
		this.readForMe = childByName(TBM_SCENE_BOOK_MENU_ACTOR_READ_FOR_ME);
		this.readByMyself = childByName(TBM_SCENE_BOOK_MENU_ACTOR_READ_BY_MYSELF);
		this.autoplay = childByName(TBM_SCENE_BOOK_MENU_ACTOR_AUTOPLAY);
		this.games = childByName(TBM_SCENE_BOOK_MENU_ACTOR_GAMES);
		
		
		String[] features =  {HAS_AUTOPLAY,HAS_READ_BY_MYSELF, HAS_GAMES};
		// The order must match the features array: index 0 is autoplay, 1 is read_by_myself and 2
		// is games. Reordering one array without the other would disable the wrong button.
		GIActor[] actorForFeature  = {this.autoplay,this.readByMyself,this.games};
		Integer idx;
		
		Integer  amountFeatures = features.length;
		GIActor actorForSelectedFeature;
		String featureTag;
		
		// LOOP COMPONENTS
		TBMMetadataManager tbmMetadataManager =  TBMMetadataManager.sharedMetadataManager();
		// Each tag is tested against all three names, so only the matching manager check applies.
		// For example, at idx 2 the tag is hasGames, and that button is disabled only when
		// hasGames() returns false.
		for (idx=0; idx< amountFeatures; idx++) {
			// GET ACTORS TO INSTANCE
			featureTag = features[idx];
			
			actorForSelectedFeature = actorForFeature[idx];
		    
			// TEST. DOES THE ACTOR EXIST AND IS ITS FEATURE UNAVAILABLE?
			if (actorForSelectedFeature != null &&
				( (featureTag.equalsIgnoreCase(HAS_AUTOPLAY) && !tbmMetadataManager.hasAutoplay()) ||
				  (featureTag.equalsIgnoreCase(HAS_READ_BY_MYSELF) && !tbmMetadataManager.hasReadByMyself()) ||
				  (featureTag.equalsIgnoreCase(HAS_GAMES) && !tbmMetadataManager.hasGames())) ) {
				// DEACTIVATE
				actorForSelectedFeature.getNode().setOpacity(125.0f);
				// Disabled actors stay in the scene but are marked inactive. Nothing here
				// reactivates a button whose feature is available.
				actorForSelectedFeature.setActive(false);
			}			
		}
	}
}

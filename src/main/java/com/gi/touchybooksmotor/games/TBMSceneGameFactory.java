/*
 * Builds game scenes from a type name by comparing it, ignoring case, against six names. Each name
 * is tied to one game scene class, built with the scene's name and configuration map.
 * sharedSceneGameFactory hands out a shared instance created on first use, and end() clears it.
 * The names equal the matching constants in GISceneFactory, so both classes accept the same type
 * strings for these games.
 */
package com.gi.touchybooksmotor.games;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.games.base.TBMSceneGame;
import com.gi.touchybooksmotor.games.coloring.TBMSceneGameColoring;
import com.gi.touchybooksmotor.games.differences.TBMSceneGameDifferences;
import com.gi.touchybooksmotor.games.differences.TBMSceneGameDifferencesMirrored;
import com.gi.touchybooksmotor.games.match.TBMSceneGameMatchPair;
import com.gi.touchybooksmotor.games.pairs.TBMSceneGamePairs;
import com.gi.touchybooksmotor.games.puzzle.TBMSceneGamePuzzle;
import com.gi.touchybooksmotor.managers.TBMSceneFactoryManagerProtocol;

import java.util.HashMap;

public class TBMSceneGameFactory implements ITBMSceneGameFactory, TBMSceneFactoryManagerProtocol 
{	
	// Scene Constants
	public static final String TBM_SCENE_GAME_FACTORY_DIFFERENCES_MIRRORED					= "TBMSceneGameDifferencesMirrored";
	public static final String TBM_SCENE_GAME_FACTORY_DIFFERENCES							= "TBMSceneGameDifferences";		
	public static final String TBM_SCENE_GAME_FACTORY_PAIRS									= "TBMSceneGamePairs";
	public static final String TBM_SCENE_GAME_FACTORY_PUZZLE								= "TBMSceneGamePuzzle";
	public static final String TBM_SCENE_GAME_FACTORY_MATCH_PAIR							= "TBMSceneGameMatchPair";	
	public static final String TBM_SCENE_GAME_FACTORY_COLORING					 			= "TBMSceneGameColoring";
	
	private static TBMSceneGameFactory sharedSceneGameFactory;
	
	/**
	 * Creates the instance on the first call and keeps returning it until end().
	 */
	public static TBMSceneGameFactory sharedSceneGameFactory()
	{		
		if ((sharedSceneGameFactory == null))
		{			
			sharedSceneGameFactory = new TBMSceneGameFactory();
		}
		
		return sharedSceneGameFactory;
	}
	
	/**
	 * type must not be null, because equalsIgnoreCase is called on it; any name outside the six
	 * returns null. Example: "TBMSCENEGAMECOLORING" builds a TBMSceneGameColoring.
	 */
	public GIScene sceneWithType(String type, String sceneName, HashMap<String, Object> sceneData)
	{
		TBMSceneGame scene = null;
		
		if (type.equalsIgnoreCase(TBM_SCENE_GAME_FACTORY_DIFFERENCES))
		{
			scene = new TBMSceneGameDifferences(sceneName, sceneData);
		}
		else if (type.equalsIgnoreCase(TBM_SCENE_GAME_FACTORY_DIFFERENCES_MIRRORED))
		{
			scene = new TBMSceneGameDifferencesMirrored(sceneName, sceneData);
		}
		else if (type.equalsIgnoreCase(TBM_SCENE_GAME_FACTORY_PUZZLE))
		{			
			scene = new TBMSceneGamePuzzle(sceneName, sceneData);
		}
		else if (type.equalsIgnoreCase(TBM_SCENE_GAME_FACTORY_PAIRS))
		{			
			scene = new TBMSceneGamePairs(sceneName, sceneData);
		}
		else if (type.equalsIgnoreCase(TBM_SCENE_GAME_FACTORY_COLORING))
		{
			scene = new TBMSceneGameColoring(sceneName, sceneData);
		}
		else if (type.equalsIgnoreCase(TBM_SCENE_GAME_FACTORY_MATCH_PAIR))
		{
			scene = new TBMSceneGameMatchPair(sceneName, sceneData);
		}

		return scene;
	}
	
	/**
	 * Clears the shared instance so the next sharedSceneGameFactory call creates a new one.
	 */
	public static void end()
	{
		sharedSceneGameFactory = null;
	}
}

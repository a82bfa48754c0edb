/*
 * Turns a scene's name and configuration map into a GIScene. sceneWithName reads the sceneType and
 * classPath entries. A known type name is mapped through sceneTypeFromName to one of the built-in
 * scene classes. Anything else goes first to the external factories listed in GIEbookModelLocator,
 * then to sceneWithType, which loads a class by reflection. Class paths found in configuration are
 * kept per instance in actorsOutEngine, so the reflective step can turn a short type name into a
 * full class name. One instance is shared through sharedGISceneFactory until end() drops it, and
 * with it the kept class paths.
 */
package com.gi.touchybooksmotor.factories;

import com.gi.touchybooksmotor.actors.GINavigableScene;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.games.base.TBMSceneGame;
import com.gi.touchybooksmotor.games.coloring.TBMSceneGameColoring;
import com.gi.touchybooksmotor.games.differences.TBMSceneGameDifferences;
import com.gi.touchybooksmotor.games.differences.TBMSceneGameDifferencesMirrored;
import com.gi.touchybooksmotor.games.gamesMenu.TBMGamesMenuGame;
import com.gi.touchybooksmotor.games.gamesMenu.TBMSceneBookMenu;
import com.gi.touchybooksmotor.games.gamesMenu.TBMSceneGamesMenuMain;
import com.gi.touchybooksmotor.games.match.TBMSceneGameMatchPair;
import com.gi.touchybooksmotor.games.pairs.TBMSceneGamePairs;
import com.gi.touchybooksmotor.games.puzzle.TBMSceneGamePuzzle;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.managers.TBMSceneFactoryManagerProtocol;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class GISceneFactory implements IGISceneFactory, TBMSceneFactoryManagerProtocol
{	
	/**
	 * Maps a configured sceneType to the classPath given with it. sceneWithName fills it and
	 * sceneWithType reads it; a repeated sceneType keeps the last classPath.
	 */
	private HashMap<String, String> actorsOutEngine;
	
	public GISceneFactory()
	{
		actorsOutEngine = new HashMap<String, String>();
	}
	
	// Constants
	public static final String SCENE_TYPE_PREFIX							= "TBM";
	/**
	 * Built-in type names, compared with equalsIgnoreCase in sceneTypeFromName, so
	 * "tbmscenegamepuzzle" matches as well.
	 */
	public static final String SCENE_TYPE_NAME_SCENE						= "TBMScene";
	public static final String SCENE_TYPE_NAME_GAMES_MENU_MAIN				= "TBMSceneGamesMenuMain";
	public static final String SCENE_TYPE_NAME_GAMES_MENU_GAME				= "TBMGamesMenuGame";
	public static final String SCENE_TYPE_NAME_BOOK_MENU					= "TBMSceneBookMenu";
	public static final String SCENE_TYPE_NAME_NAVIGABLE_SCENE				= "TBMNavigableScene";	
	public static final String SCENE_TYPE_GAME_DIFFERENCES_MIRRORED			= "TBMSceneGameDifferencesMirrored";
	public static final String SCENE_TYPE_GAME_DIFFERENCES					= "TBMSceneGameDifferences";		
	public static final String SCENE_TYPE_GAME_PAIRS						= "TBMSceneGamePairs";
	public static final String SCENE_TYPE_GAME_PUZZLE						= "TBMSceneGamePuzzle";
	public static final String SCENE_TYPE_GAME_MATCH_PAIRS					= "TBMSceneGameMatchPair";	
	public static final String SCENE_TYPE_GAME						 		= "TBMSceneGame";
	public static final String SCENE_TYPE_GAME_COLORING					 	= "TBMSceneGameColoring";	
	
	/**
	 * A type name starting with this has that leading part swapped for SCENE_TYPE_PREFIX, so
	 * "CCScene" is read as "TBMScene".
	 */
	public static final String OLD_SCENE_TYPE_PREFIX						= "CC";
	
	/**
	 * Keys read from each scene's configuration map. The map must not be null, because
	 * sceneWithName calls get on it before anything else.
	 */
	public static final String CONFIG_KEY_SCENETYPE							= "sceneType";
	public static final String CONFIG_KEY_CLASSPATH							= "classPath";
	
	// Enums
	public static enum TBMSceneFactorySceneType
	{
		/**
		 * Unknow sends creation to the external factories and then to reflection instead of to a
		 * built-in class.
		 */
		TBMSceneFactorySceneTypeUnknow,
		TBMSceneFactorySceneTypeScene,
		TBMSceneFactorySceneTypeNavigableScene,
		
		TBMSceneFactorySceneTypeGame,
		TBMSceneFactorySceneTypeGameColoring,
		TBMSceneFactorySceneTypeGameDifferencesMirrored,
		TBMSceneFactorySceneTypeGameDifferences,
		TBMSceneFactorySceneTypeGamesMenuMain,
		TBMSceneFactorySceneTypeGamesMenuGame,
		TBMSceneFactorySceneTypeBookMenu,
		TBMSceneFactorySceneTypeGameMatchPair,
		TBMSceneFactorySceneTypeGamePairs,
		TBMSceneFactorySceneTypeGamePuzzle		
	}	
	
	private static GISceneFactory sharedGISceneFactory;

	/**
	 * Creates the shared instance on the first call and returns that same one until end() clears
	 * it.
	 */
	public static GISceneFactory sharedGISceneFactory()
	{		
		if ((sharedGISceneFactory == null))
		{			
			sharedGISceneFactory = new GISceneFactory();
		}
		
		return sharedGISceneFactory;
	}
	
	/**
	 * Returns a new scene for the given name and configuration. It returns null when no external
	 * factory gives a scene and the reflective step cannot construct the class it loaded.
	 */
	public GIScene sceneWithName(String sceneName, HashMap<String, Object> sceneData)
	{		
		GIScene scene = null; 
		
		String sceneType = (String)sceneData.get(CONFIG_KEY_SCENETYPE);
		String classPath = (String)sceneData.get(CONFIG_KEY_CLASSPATH);
		
		TBMSceneFactorySceneType sceneTypeEnum;
		
		// The type name is matched against the built-in types only when there is no classPath.
		// With a classPath the built-in list is skipped, even for a name such as TBMScene.
		if (classPath == null)
		{
			sceneTypeEnum = sceneTypeFromName(sceneType);
		}
		else
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeUnknow;
			
			// Recorded so that sceneWithType, called below or later for the same type, loads
			// classPath instead of treating the type name as a class name.
			actorsOutEngine.put(sceneType, classPath);
		}
		
		assert sceneData != null : "Scene data not found";
		
		switch (sceneTypeEnum)
		{			
			case TBMSceneFactorySceneTypeScene:
			{
				scene = new GIScene(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeNavigableScene:
			{
				scene = new GINavigableScene(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeGame:
			{
				scene = new TBMSceneGame(sceneName, sceneData);
				break;
			}			
			
			case TBMSceneFactorySceneTypeGamesMenuMain:
			{
				scene = new TBMSceneGamesMenuMain(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeGamesMenuGame:
			{
				scene = new TBMGamesMenuGame(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeBookMenu:
			{
				scene = new TBMSceneBookMenu(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeGameDifferences:
			{
				scene = new TBMSceneGameDifferences(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeGameDifferencesMirrored:
			{
				scene = new TBMSceneGameDifferencesMirrored(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeGamePuzzle:
			{
				scene = new TBMSceneGamePuzzle(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeGamePairs:
			{
				scene = new TBMSceneGamePairs(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeGameColoring:
			{
				scene = new TBMSceneGameColoring(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeGameMatchPair:
			{
				scene = new TBMSceneGameMatchPair(sceneName, sceneData);
				break;
			}
			
			case TBMSceneFactorySceneTypeUnknow:
			{
				// Try External Factories
				scene = null;
				// Factories are asked in list order and the first non-null scene wins, so an
				// earlier factory shadows later ones for the same type.
				for (TBMSceneFactoryManagerProtocol extSceneFactory : GIEbookModelLocator.gExternalSceneFactories)
				{
					scene = extSceneFactory.sceneWithType(sceneType, sceneName, sceneData);
					
					if (scene != null)
					{
						break;
					}
				}
				
				if (scene == null)
				{
					// Reflection is the last resort, used only when every external factory
					// returned null.
					scene = sceneWithType(sceneType, sceneName, sceneData);
				}
				
				break;
			}
			
			default:
			{
				break;
			}
		}
		
		return scene;		
	}
	
	
	/**
	 * Loads the class recorded for type, or else the class named by type itself, which must then
	 * be a fully qualified name, and calls its (String, HashMap) constructor. A class that cannot
	 * be loaded gives a plain GIScene. A class that loads but has no such public constructor,
	 * fails to instantiate or is not a GIScene gives null.
	 */
	public GIScene sceneWithType(String type, String sceneName, HashMap<String, Object> sceneData)
	{
		// Try Reflection
		
		Class<?> clazz = null;
		
		try {
			
			String classPath = this.actorsOutEngine.get(type);

			if (classPath != null)
			{
				clazz = Class.forName(classPath);
			}
			else
			{
				clazz = Class.forName(type);
			}
			
		} catch (Exception ex) {
					
			ex.printStackTrace();
			clazz = null;
		}
		
		GIScene newScene;
		
		if (clazz == null)
		{
			newScene = new GIScene(sceneName, sceneData);
		}
		else
		{		
			// getConstructor matches parameter types exactly, so the target class must declare
			// (String, HashMap), not for example (String, Map).
			Class<?>[] argsClass = new Class<?>[] { String.class, (new HashMap<String, Object>()).getClass() };
			Object[] actorData = new Object[] { sceneName, sceneData };
			
			try
			{
				Constructor<?> constructor = clazz.getConstructor(argsClass);
				
				newScene = (GIScene)constructor.newInstance(actorData);			
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				newScene = null;
			}			
		}
			
		return newScene;
	}
	
	/**
	 * Maps a configured type name to an enum value, ignoring case; null gives NavigableScene and
	 * any other unmatched name gives Unknow. Example: "CCSceneGamePuzzle" becomes
	 * "TBMSceneGamePuzzle" and returns TBMSceneFactorySceneTypeGamePuzzle.
	 */
	public static TBMSceneFactorySceneType sceneTypeFromName(String sceneType)
	{
		TBMSceneFactorySceneType sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeUnknow;
		
		if ((sceneType != null) && sceneType.startsWith(OLD_SCENE_TYPE_PREFIX))
		{
			// replaceFirst takes a regular expression, but "CC" has no special characters, and the
			// name starts with it, so only the leading two characters change.
			sceneType = sceneType.replaceFirst(OLD_SCENE_TYPE_PREFIX, SCENE_TYPE_PREFIX);
		}
		
		if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_NAME_SCENE)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeScene;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_GAME)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGame;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_GAME)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGame;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_GAME_COLORING)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGameColoring;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_GAME_DIFFERENCES_MIRRORED)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGameDifferencesMirrored;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_GAME_DIFFERENCES)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGameDifferences;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_NAME_GAMES_MENU_MAIN)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGamesMenuMain;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_NAME_GAMES_MENU_GAME)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGamesMenuGame;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_NAME_BOOK_MENU)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeBookMenu;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_GAME_MATCH_PAIRS)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGameMatchPair;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_GAME_PAIRS)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGamePairs;
		}
		else if ((sceneType != null) && (sceneType.equalsIgnoreCase(SCENE_TYPE_GAME_PUZZLE)))
		{
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeGamePuzzle;
		}
		else if ((sceneType == null) || sceneType.equalsIgnoreCase(SCENE_TYPE_NAME_NAVIGABLE_SCENE))
		{
			// A missing type fails every check above and lands here, so scenes without a sceneType
			// become navigable scenes.
			sceneTypeEnum = TBMSceneFactorySceneType.TBMSceneFactorySceneTypeNavigableScene;
		}
		
		return sceneTypeEnum;
	}
	
	/**
	 * Drops the shared instance; the next sharedGISceneFactory call builds a new one with an empty
	 * class-path map.
	 */
	public static void end()
	{
		sharedGISceneFactory = null;
	}
}

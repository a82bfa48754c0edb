/*
 * Turns an actor name plus its config map into a GIActor instance. actorWithName reads the
 * "actorType" and optional "classPath" entries. Without a class path, actorTypeFromName maps the
 * type text to an enum value, matching case-insensitively and rewriting the legacy "CC" prefix to
 * "TBM", and a switch constructs the matching built-in class. Types it cannot map, and every
 * config that carries a class path, go first to the external factories listed in
 * GIEbookModelLocator and then to actorWithType, which loads a class by reflection. Class paths
 * seen in configs are kept in actorsOutEngine, a per-instance map that persists across calls, so
 * later configs of the same type can omit them.
 */
package com.gi.touchybooksmotor.factories;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.GIActorCounterBitmap;
import com.gi.touchybooksmotor.actors.GIActorCounterText;
import com.gi.touchybooksmotor.actors.GIActorMenuButton;
import com.gi.touchybooksmotor.actors.GIActorParticle;
import com.gi.touchybooksmotor.actors.GIActorSpriteSheet;
import com.gi.touchybooksmotor.actors.TBMActorBitMapLabel;
import com.gi.touchybooksmotor.actors.TBMActorCanvas;
import com.gi.touchybooksmotor.actors.TBMActorScroll;
import com.gi.touchybooksmotor.actors.TBMActorScrollButton;
import com.gi.touchybooksmotor.actors.TBMActorSubtitle;
import com.gi.touchybooksmotor.actors.TBMActorTextLabel;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.games.base.TBMActorGameWinDialog;
import com.gi.touchybooksmotor.games.coloring.TBMActorGameColoringBrush;
import com.gi.touchybooksmotor.games.coloring.TBMActorGameColoringBrushScale;
import com.gi.touchybooksmotor.games.coloring.TBMActorGameColoringColor;
import com.gi.touchybooksmotor.games.coloring.TBMActorGameColoringDrawingMode;
import com.gi.touchybooksmotor.games.differences.TBMActorGameDifferencesDifference;
import com.gi.touchybooksmotor.games.instrument.TBMInstrumentActor;
import com.gi.touchybooksmotor.games.instrument.TBMKeyActor;
import com.gi.touchybooksmotor.games.match.TBMActorGameMatchPair;
import com.gi.touchybooksmotor.games.pairs.TBMActorGamePairsCard;
import com.gi.touchybooksmotor.games.puzzle.TBMActorGamePuzzlePiece;
import com.gi.touchybooksmotor.games.puzzle.TBMActorGamePuzzlePieceClassic;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.managers.TBMActorFactoryManagerProtocol;

import java.util.HashMap;

/**
 * Factory class that returns instances for all the normal actors included in the touchyBooks library.
 */
public class GIActorFactory implements IGIActorFactory, TBMActorFactoryManagerProtocol {

	/**
	 *	Prefix used for the different actor type strings.
	 */
	private static final String ACTOR_TYPE_PREFIX = "TBM";

	/**
	 *	Old prefix which still supported by the engine.
	 */
	private static final String OLD_ACTOR_TYPE_PREFIX = "CC";

	/**
	 *	Actor type text for the base actor.
	 */
	public static final String ACTOR_TYPE_NAME_ACTOR = ACTOR_TYPE_PREFIX +"Actor";
	/**
	 *	Actor type text for the menu button.
	 */
	public static final String ACTOR_TYPE_NAME_MENU_BUTTON = ACTOR_TYPE_PREFIX +"MenuButon";
	/**
	 *	Actor type text for the sprite sheet.
	 */
	public static final String ACTOR_TYPE_NAME_SPRITE_SHEET = ACTOR_TYPE_PREFIX +"SpriteSheet";
	/**
	 *	Actor type text for the particle emitter.
	 */
	public static final String ACTOR_TYPE_NAME_PARTICLE = ACTOR_TYPE_PREFIX +"Particle";
	/**
	 *	Actor type text for the text label.
	 */
	public static final String ACTOR_TYPE_NAME_TEXT_LABEL = ACTOR_TYPE_PREFIX +"Text";
	/**
	 * Actor type text for the counter.
	 */
	public static final String ACTOR_TYPE_NAME_COUNTER = ACTOR_TYPE_PREFIX +"Counter";
	/**
	 *	Actor type text for the bitmap counter.
	 */
	public static final String ACTOR_TYPE_NAME_COUNTER_BM = ACTOR_TYPE_PREFIX +"CounterBitMap";
	/**
	 *	Actor type text for the subtitles.
	 */
	public static final String ACTOR_TYPE_NAME_SUBTITLE = ACTOR_TYPE_PREFIX +"Subtitle";
	/**
	 * Actor type text for the text bitMap label.
	 */
	public static final String ACTOR_TYPE_NAME_BITMAP_LABEL = ACTOR_TYPE_PREFIX +"ActorBitMapLabel";
	/**
	 * Actor type text for the scroll container.
	 */
	public static final String ACTOR_TYPE_NAME_SCROLL = ACTOR_TYPE_PREFIX + "ActorScroll";

	/**
	 * Actor type text for the canvas element.
	 */
	public static final String ACTOR_TYPE_NAME_CANVAS = ACTOR_TYPE_PREFIX + "ActorCanvas";
	
	/**
	 * Actor type text for the game base actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME = ACTOR_TYPE_PREFIX + "ActorGame";
	
	/**
	 * Actor type text for the game coloring brush actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_COLORING_BRUSH = ACTOR_TYPE_PREFIX + "ActorGameColoringBrush";

	/**
	 * Actor type text for the game coloring brush scale actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_COLORING_BRUSH_SCALE = ACTOR_TYPE_PREFIX + "ActorGameColoringBrushScale";

	/**
	 * Actor type text for the game coloring color actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_COLORING_COLOR = ACTOR_TYPE_PREFIX + "ActorGameColoringColor";
	
	/**
	 * Actor type text for the game coloring drawing mode actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_COLORING_DRAWING_MODE = ACTOR_TYPE_PREFIX + "ActorGameColoringDrawingMode";

	/**
	 * Actor type text for the game differences difference actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_DIFFERENCES_DIFFERENCE = ACTOR_TYPE_PREFIX + "ActorGameDifferencesDifference";
	
	/**
	 * Actor type text for the instrument actor.
	 */
	public static final String ACTOR_TYPE_NAME_INSTRUMENT_ACTOR = ACTOR_TYPE_PREFIX + "InstrumentActor";
	
	/**
	 * Actor type text for the instrument key actor.
	 */
	public static final String ACTOR_TYPE_NAME_KEY_ACTOR = ACTOR_TYPE_PREFIX + "KeyActor";
	
	/**
	 * Actor type text for the game match pair actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_MATCH_PAIR = ACTOR_TYPE_PREFIX + "ActorGameMatchPair";
	
	/**
	 * Actor type text for the game pairs card actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_PAIRS_CARD = ACTOR_TYPE_PREFIX + "ActorGamePairsCard";
	
	/**
	 * Actor type text for the game puzzle piece actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_PUZZLE_PIECE = ACTOR_TYPE_PREFIX + "ActorGamePuzzlePiece";
	
	/**
	 * Actor type text for the game classic puzzle piece actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_PUZZLE_PIECE_CLASSIC = ACTOR_TYPE_PREFIX + "ActorGamePuzzlePieceClassic";
	
	/**
	 * Actor type text for the game win dialog actor.
	 */
	public static final String ACTOR_TYPE_NAME_GAME_WIN_DIALOG = ACTOR_TYPE_PREFIX + "ActorGameWinDialog";
	
	/**
	 * Actor type text for the scroll button.
	 */
	public static final String ACTOR_TYPE_NAME_SCROLL_BUTTON = ACTOR_TYPE_PREFIX + "ActorScrollButton";
	

	/**
	 * Internal Actor factory type
	 * */
	public static enum TBMActorFactoryActorType{
		/**
		 * Returned by actorTypeFromName for any non-null name that matches none of the known type
		 * strings, and forced by actorWithName whenever a class path is given; either way it sends
		 * creation to the external factories and reflection instead of a built-in constructor.
		 */
		TBMActorFactoryActorTypeUnknow,
		TBMActorFactoryActorTypeActor,
		TBMActorFactoryActorTypeMenuButton,
		TBMActorFactoryActorTypeSpriteSheet,
		TBMActorFactoryActorTypeParticle,
		TBMActorFactoryActorTypeTextLabel,
		TBMActorFactoryActorTypeCounterText,
		TBMActorFactoryActorTypeCounterBitMap,
		TBMActorFactoryActorTypeSubtitle,
		TBMActorFactoryActorTypeBitMapLabel,
		TBMActorFactoryActorTypeScroll,
		TBMActorFactoryActorTypeScrollButton,
		TBMActorFactoryActorTypeCanvas,
		TBMActorFactoryActorTypeGame,
		TBMActorFactoryActorTypeGameWinDialog,
		TBMActorFactoryActorTypeGameColoringBrush,
		TBMActorFactoryActorTypeGameColoringBrushScale,
		TBMActorFactoryActorTypeGameColoringColor,
		TBMActorFactoryActorTypeGameColoringDrawingMode,
		TBMActorFactoryActorTypeGameDifferencesDifference,
		TBMActorFactoryActorTypeInstrumentActor,
		TBMActorFactoryActorTypeKeyActor,
		TBMActorFactoryActorTypeGameMatchPair,
		TBMActorFactoryActorTypeGamePairsCard,
		TBMActorFactoryActorTypeGamePuzzlePiece,
		TBMActorFactoryActorTypeGamePuzzlePieceClassic
	};

	//
	// Constants
	//
	
	/**
	 * Constant for the key associated with the actor type attribute inside the config dictionary.
	 */
	public static final String TBM_ACTOR_CONFIG_KEY_TYPE = "actorType";

	/**
	 * Constant for the key associated with the actor class path attribute inside the config dictionary.
	 */
	public static final String TMB_ACTOR_CONFIG_KEY_CLASSPATH = "classPath";
	
	/**
	 * Because actorsOutEngine lives on this instance, replacing or clearing the singleton also
	 * replaces the set of registered class paths.
	 */
	private static GIActorFactory	sharedActorsFactory = null;

	/** Class paths of the actors defined outside the engine, by actor type */
	private HashMap<String, String> actorsOutEngine = new HashMap<String, String>();
	
	/** 
	 * 
	 * @return the shared actors factory
	 */
	public static GIActorFactory sharedGIActorFactory(){
		// The first call creates the instance; later calls return that same object until end()
		// sets the field back to null, after which a fresh factory with an empty actorsOutEngine
		// map is built.
		if(sharedActorsFactory == null){
			sharedActorsFactory = new GIActorFactory();
		}
		return sharedActorsFactory;
	}

	//
	// IGIActorFactory interface
	//
	public GIActor actorWithName(String actorName, HashMap<String, Object> actorConfig){
		GIActor actor = null;
		TBMActorFactoryActorType actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeUnknow;
		// Both lookups cast to String, so a non-String value under either key throws
		// ClassCastException, while a missing key just yields null; actorConfig itself must be
		// non-null for these get calls.
		String strActorType = (String) actorConfig.get(TBM_ACTOR_CONFIG_KEY_TYPE);
		String strActorFactoryClass = (String) actorConfig.get(TMB_ACTOR_CONFIG_KEY_CLASSPATH);
		
		// With no class path the type text alone decides: a null type text maps to the plain
		// GIActor and unrecognised text maps to Unknow (see actorTypeFromName).
		if(strActorFactoryClass == null)
			actorType = actorTypeFromName(strActorType);
		else{
			actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeUnknow;
			// Registers or overwrites the class path for this type before creation, so
			// actorWithType below and any later config naming the same type without a classPath
			// can find it. Built-in names are bypassed as well: actorType "TBMText" with a
			// classPath does not produce a TBMActorTextLabel but takes the external route.
			actorsOutEngine.put(strActorType, strActorFactoryClass);
		}
		
		// Every constant of TBMActorFactoryActorType has a case; each built-in case hands the same
		// name and config map to the chosen constructor, so how the config is read depends on that
		// actor class.
		switch (actorType) {
		case TBMActorFactoryActorTypeActor: {
			actor = new GIActor(actorName, actorConfig);
			break;
		}
		case TBMActorFactoryActorTypeMenuButton: {
			actor = new GIActorMenuButton(actorName, actorConfig);
			break;
		}
		case TBMActorFactoryActorTypeSpriteSheet: {
			actor = new GIActorSpriteSheet(actorName, actorConfig);
			break;
		}
		case TBMActorFactoryActorTypeParticle: {
			actor = new GIActorParticle(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeTextLabel: {
			actor = new TBMActorTextLabel(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeCounterText: {
			actor = new GIActorCounterText(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeCounterBitMap: {
			actor = new GIActorCounterBitmap(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeSubtitle: {
			actor = new TBMActorSubtitle(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeBitMapLabel: {
			actor = new TBMActorBitMapLabel(actorName, actorConfig);

			break;
		}
		case TBMActorFactoryActorTypeScroll: {
			actor = new TBMActorScroll(actorName, actorConfig);
	
			break;
		}
		case TBMActorFactoryActorTypeScrollButton: {
			actor = new TBMActorScrollButton(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeCanvas: {
			actor = new TBMActorCanvas(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGame: {
			actor = new TBMActorGame(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGameWinDialog: {
			actor = new TBMActorGameWinDialog(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGameColoringBrush: {
			actor = new TBMActorGameColoringBrush(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGameColoringBrushScale: {
			actor = new TBMActorGameColoringBrushScale(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGameColoringColor: {
			actor = new TBMActorGameColoringColor(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGameColoringDrawingMode: {
			actor = new TBMActorGameColoringDrawingMode(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGameDifferencesDifference: {
			actor = new TBMActorGameDifferencesDifference(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeInstrumentActor: {
			actor = new TBMInstrumentActor(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeKeyActor: {
			actor = new TBMKeyActor(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGameMatchPair: {
			actor = new TBMActorGameMatchPair(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGamePairsCard: {
			actor = new TBMActorGamePairsCard(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGamePuzzlePiece: {
			actor = new TBMActorGamePuzzlePiece(actorName, actorConfig);
			
			break;
		}
		case TBMActorFactoryActorTypeGamePuzzlePieceClassic: {
			actor = new TBMActorGamePuzzlePieceClassic(actorName, actorConfig);
			
			break;
		}
		// Resolution order for unmapped types: first the registered external factories in list
		// order, then this factory's own reflection fallback.
		case TBMActorFactoryActorTypeUnknow: {
			
			actor = null;
			
			
			for (TBMActorFactoryManagerProtocol actorFactory : GIEbookModelLocator.gExternalActorFactories) {
				// The first factory that returns non-null wins and later ones are not asked; with
				// an empty list the loop does nothing and actor stays null.
				actor = actorFactory.actorWithType(strActorType, actorName, actorConfig);
				
				if (actor != null){
					break;
				}
			}
			
			if (actor == null){
				// Reflection fallback; it gives a plain GIActor when the class cannot be loaded,
				// or null when the class loads but cannot be constructed as a GIActor.
				actor = actorWithType(strActorType, actorName, actorConfig);
			}
			
			break;
		}

		// Leaves actor null; reached only by an enum constant that has no case above.
		default:{
			break;
		}
			
		}
		
		// With every enum constant handled above, null here comes only from the Unknow route: no
		// external factory answered and actorWithType could not construct the loaded class.
		return actor;
	}

	//
	// TBMActorFactoryManagerProtocol interface
	//
	public GIActor actorWithType(String actorType, String actorName, HashMap<String, Object> actorConfig){
		Object actorClass = null;
		try {
			// A class path registered through actorWithName takes priority; otherwise the type
			// text itself is treated as a fully qualified class name, so a type such as
			// "my.pkg.FancyActor" loads that class directly.
			String actorFactoryPath = actorsOutEngine.get(actorType);
			if (actorFactoryPath != null){
				actorClass = Class.forName(actorFactoryPath);
			}
			else{
				actorClass = Class.forName(actorType);
			}
		} catch (Exception e) {
			
			// Any load failure, including a null actorType with nothing registered for it, is
			// printed and turned into a null class, which selects the plain GIActor below.
			e.printStackTrace();
			actorClass = null;
		}

		
		GIActor actor=null;

		if (actorClass == null) {
			// Unloadable types still yield a base actor built from the same name and config, so
			// the caller gets an object rather than null.
			actor = new GIActor(actorName, actorConfig);
		}
		else {
			// mapTest only supplies HashMap's Class object for the parameter list; getConstructor
			// matches exact declared parameter types, so the target class needs a public
			// constructor taking (String, HashMap), and one declared with Map or other parameters
			// is not found.
			HashMap<String, String> mapTest = new HashMap<String, String>();
			@SuppressWarnings("rawtypes")
			Class[] args = new Class[]{String.class, mapTest.getClass()};
			Object[] initargs = new Object[]{actorName, actorConfig};
			
			try {
				// A missing constructor, a constructor that throws, or a class that is not a
				// GIActor subclass (failing cast) all land in the catch below and return null
				// rather than the base-actor fallback.
				actor = (GIActor)((Class) actorClass).getConstructor(args).newInstance(initargs);
			} catch (Exception e) {
				
				e.printStackTrace();
				actor = null;
			}
			
		}
		
		return actor;
	}

	/** 
	 * 
	 * @param actorTypeName
	 * @return Internal actor Enum type
	 */
	public static TBMActorFactoryActorType actorTypeFromName(String actorTypeName) {
		
		// Starts as Unknow so that a non-null name matching none of the branches below returns it.
		TBMActorFactoryActorType actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeUnknow;

		// startsWith is case-sensitive: "CCSpriteSheet" becomes "TBMSpriteSheet" and maps to
		// SpriteSheet, but "ccSpriteSheet" is left as is and, matching nothing below, returns
		// Unknow.
		if (actorTypeName != null && actorTypeName.startsWith(OLD_ACTOR_TYPE_PREFIX)){
			// replace old actor prefix by the used for this engine
			actorTypeName = actorTypeName.replaceFirst(OLD_ACTOR_TYPE_PREFIX, ACTOR_TYPE_PREFIX);
		}

		// Null and the base type name ("TBMActor" in any case, or "CCActor" after the rewrite
		// above) both take the else branch and give TBMActorFactoryActorTypeActor.
		if (actorTypeName != null && !actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_ACTOR)) {
			
			// Comparisons ignore case, so "tbmparticle" matches the particle type, but the whole
			// string must match a constant, so "TBMParticles" falls through to Unknow.
			if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_MENU_BUTTON)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeMenuButton;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_SPRITE_SHEET)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeSpriteSheet;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_PARTICLE)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeParticle;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_TEXT_LABEL)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeTextLabel;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_COUNTER)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeCounterText;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_COUNTER_BM)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeCounterBitMap;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_SUBTITLE)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeSubtitle;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_BITMAP_LABEL)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeBitMapLabel;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_SCROLL)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeScroll;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_SCROLL_BUTTON)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeScrollButton;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_CANVAS)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeCanvas;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGame;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_WIN_DIALOG)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGameWinDialog;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_COLORING_BRUSH)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGameColoringBrush;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_COLORING_BRUSH_SCALE)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGameColoringBrushScale;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_COLORING_COLOR)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGameColoringColor;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_COLORING_DRAWING_MODE)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGameColoringDrawingMode;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_DIFFERENCES_DIFFERENCE)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGameDifferencesDifference;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_INSTRUMENT_ACTOR)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeInstrumentActor;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_KEY_ACTOR)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeKeyActor;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_MATCH_PAIR)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGameMatchPair;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_PAIRS_CARD)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGamePairsCard;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_PUZZLE_PIECE)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGamePuzzlePiece;
				
			} else if (actorTypeName.equalsIgnoreCase(ACTOR_TYPE_NAME_GAME_PUZZLE_PIECE_CLASSIC)) {
				actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeGamePuzzlePieceClassic;
				
			}

		} else
			actorType = TBMActorFactoryActorType.TBMActorFactoryActorTypeActor;

		return actorType;
	}
	
	/** Releases the shared factory */
	public static void end() {
		// Drops the singleton; the next sharedGIActorFactory call builds a new instance, so class
		// paths registered in the old one are gone unless handed over with setActorsOutEngine.
		sharedActorsFactory = null;
	}

	public HashMap<String, String> getActorsOutEngine() {
		// Returns the live map, not a copy, so changes made by the caller affect later
		// registrations and actorWithType lookups.
		return actorsOutEngine;
	}

	public void setActorsOutEngine(HashMap<String, String> actorsOutEngine) {
		// Replaces the registry wholesale; the factory then reads and writes the passed map
		// itself, and a null map makes the next lookup or registration throw NullPointerException.
		this.actorsOutEngine = actorsOutEngine;
	}

	
}

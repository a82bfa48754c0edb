/*
 * Builds game actors from a type name. It compares the name, ignoring case, against a fixed set of
 * names and calls the matching actor class's (name, data) constructor. sharedActorGameFactory
 * creates one shared instance on first use and end() drops it. The factory keeps no other state,
 * so separate instances behave the same, and a name that matches no branch gives null.
 */
package com.gi.touchybooksmotor.games;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.games.differences.TBMActorGameDifferencesDifference;
import com.gi.touchybooksmotor.games.match.TBMActorGameMatchPair;
import com.gi.touchybooksmotor.games.pairs.TBMActorGamePairsCard;
import com.gi.touchybooksmotor.games.puzzle.TBMActorGamePuzzlePiece;
import com.gi.touchybooksmotor.games.puzzle.TBMActorGamePuzzlePieceClassic;
import com.gi.touchybooksmotor.managers.TBMActorFactoryManagerProtocol;

import java.util.HashMap;

public class TBMActorGameFactory implements ITBMActorGameFactory, TBMActorFactoryManagerProtocol
{
	// Actor Constants
	public static final String TBM_ACTOR_GAME_FACTORY_DIFFERENCES_DIFFERENCE					= "TBMActorGameDifferencesDifference";
	public static final String TBM_ACTOR_GAME_FACTORY_PUZZLE_PIECE								= "TBMActorGamePuzzlePiece";
	public static final String TBM_ACTOR_GAME_FACTORY_PUZZLE_PIECE_CLASSIC						= "TBMActorGamePuzzlePieceClassic";
	/**
	 * A data file must use this exact text, case aside, to get a TBMActorGamePairsCard.
	 */
	public static final String TBM_ACTOR_GAME_FACTORY_PAIRS_CARD								= "TBMActorGameColoringPairsCard";
	public static final String TBM_ACTOR_GAME_FACTORY_MATCH_PAIR								= "TBMActorGameMatchPair";
	public static final String TBM_ACTOR_GAME_FACTORY_COLORING_BRUSH                    		= "TBMActorGameColoringBrush";
    public static final String TBM_ACTOR_GAME_FACTORY_COLORING_DRAWING_MODE						= "TBMActorGameColoringDrawingMode";
	public static final String TBM_ACTOR_GAME_FACTORY_COLORING_COLOR							= "TBMActorGameColoringColor";
	
	/**
	 * Created on the first sharedActorGameFactory call and cleared by end().
	 */
	private static TBMActorGameFactory sharedActorGameFactory = null;
	
	public TBMActorGameFactory()
	{
	}
	
	public static TBMActorGameFactory sharedActorGameFactory()
	{
		if (sharedActorGameFactory == null)
		{			
			sharedActorGameFactory = new TBMActorGameFactory();
		}
		
		return sharedActorGameFactory;	
	}	
	
	/**
	 * type must not be null, because equalsIgnoreCase is called on it. Example:
	 * "tbmactorgamepuzzlepiececlassic" misses the first two names and builds a
	 * TBMActorGamePuzzlePieceClassic. A name that no branch tests returns null.
	 */
	public GIActor actorWithType(String type, String actorName, HashMap<String, Object> actorData)
	{		
		TBMActorGame newGIActor = null;
		
		if (type.equalsIgnoreCase(TBM_ACTOR_GAME_FACTORY_DIFFERENCES_DIFFERENCE))
		{
			newGIActor = new TBMActorGameDifferencesDifference(actorName, actorData);
		}
		else if (type.equalsIgnoreCase(TBM_ACTOR_GAME_FACTORY_PUZZLE_PIECE))
		{
			newGIActor = new TBMActorGamePuzzlePiece(actorName, actorData);
		}
		else if (type.equalsIgnoreCase(TBM_ACTOR_GAME_FACTORY_PUZZLE_PIECE_CLASSIC))
		{
			newGIActor = new TBMActorGamePuzzlePieceClassic(actorName, actorData);	
		}
		else if (type.equalsIgnoreCase(TBM_ACTOR_GAME_FACTORY_PAIRS_CARD))
		{
			newGIActor = new TBMActorGamePairsCard(actorName, actorData);
		}
		else if (type.equalsIgnoreCase(TBM_ACTOR_GAME_FACTORY_MATCH_PAIR))
		{
			newGIActor = new TBMActorGameMatchPair(actorName, actorData);
		}
		
		return newGIActor;
	}	
	
	/**
	 * Clears the shared instance so the next sharedActorGameFactory call creates a new one.
	 */
	public static void end()
	{
		sharedActorGameFactory = null;
	}
}

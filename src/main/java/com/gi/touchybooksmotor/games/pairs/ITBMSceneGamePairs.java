package com.gi.touchybooksmotor.games.pairs;

/**
 * Scene that is used to build Pairs games should implement this interface.
 *
 */
public interface ITBMSceneGamePairs {

	/**
	 * Registers a card in the game. All the cards of the game should be registered
	 * by the scene 
	 * @param card the card to be registered
	 */
	void registerCard(TBMActorGamePairsCard card);
	
	
}

package com.gi.touchybooksmotor.games.pairs;

/**
 * Should be implemented by those actors that can act as Card objects for a
 * TBMSceneGamePairs game.
 *
 */
public interface ITBMActorGamePairsCard {

	/**
	 * This method is the one in charge of flipping the card to show it back
	 */
	void flipBack();
	
	/**
	 * This method is the one in charge of flipping the card to show it front
	 */
	void flipFront();
	
	/**
	 * Receives a TBMActorGamePairsCard and compares if they are of the same type
	 * @param card the card to compare with
	 * @return true if they are of the same type
	 */
	boolean isPairOf(TBMActorGamePairsCard card);
}

package com.gi.touchybooksmotor.games.puzzle;

import com.gi.touchybooksmotor.nodes.cc2d.GISprite;

/**
 * Should be implemented by those actors that can act as Classic Puzzle pieces.
 *
 */
public interface ITBMActorGamePuzzlePieceClassic {

	
	/**
	 * Will set a mask over current sprite to "cut holes" in it to show the whole part of the puzzle.
	 *  
	 * @param puzzleSprite the sprite of the piece
	 * @param mask the sprite used as mask
	 */
	void setPuzzleMask(GISprite puzzleSprite, GISprite mask);
}

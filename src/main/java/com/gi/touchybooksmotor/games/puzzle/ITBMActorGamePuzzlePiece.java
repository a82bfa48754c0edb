package com.gi.touchybooksmotor.games.puzzle;

import org.cocos2d.types.CGPoint;

/**
 * Should be implemented by those actors that can act as Puzzle pieces.
 *
 */
public interface ITBMActorGamePuzzlePiece {

	
	/**
	 * Will indicate the right position of the piece respect the scene, not the parent.
	 * @param position the position that should have the piece
	 */
	void setStartPosition(CGPoint position);
	
	
	/**
	 * This method indicates if the piece is in its right place (from the user point of view).
	 * 
	 * @return True if the piece is correctly positioned.
	 */
	Boolean isInPlace();
	
	
}

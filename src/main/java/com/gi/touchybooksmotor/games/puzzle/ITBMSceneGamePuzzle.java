package com.gi.touchybooksmotor.games.puzzle;

/**
 * Scene that is used to build Puzzle games should implement this interface.
 *
 */
public interface ITBMSceneGamePuzzle {

	/**
	 * Register a new piece so the scene knows about it
	 * 
	 * @param piece the piece to be registered.
	 */
	void registerPiece(TBMActorGamePuzzlePiece piece);

	/**
	 * Will check if the piece intersects it's proper place.
	 * 
	 * @param piece the piece to check if it fits into the place.
	 * @return true if the piece is intersecting it's new place.
	 */
	Boolean checkIfFitsIntoPlace(TBMActorGamePuzzlePiece piece);

	/**
	 * This method checks if the place and piece intersects each other
	 * @param piece the piece to compare
	 * @return true if they intersect
	 */
	Boolean pieceIntersectWithPlace(TBMActorGamePuzzlePiece piece);

	/**
	 * This method will invoked when someone grabs a piece.
	 * @param piece the piece that has been grabbed
	 */
	void pieceGrabed(TBMActorGamePuzzlePiece piece);

	/**
	 * This method will be invoked when a piece releases (on touch up)
	 * @param piece the piece to release
	 */
	void pieceReleased(TBMActorGamePuzzlePiece piece);
	
	/**
	 * This method will be invoked when a piece has been correctly inserted
	 */
	void pieceCorrectlyAdded();

	/**
	 * Will set pieces's z index so to have a specified piece on top of all of them
	 * @param zIndex to set for all not grabbed pieces
	 * @param itExceptOne the piece that is left out
	 */
	void setPiecesZIndex(Integer zIndex, TBMActorGamePuzzlePiece itExceptOne);

	/**
	 * If there is a piece grabbed, this method will set the new opacity just to all the others.
	 * @param alpha the new opacity
	 * @param itExceptOne the piece that is left out
	 */
	void setPiecesAlpha(float alpha, TBMActorGamePuzzlePiece itExceptOne);

}

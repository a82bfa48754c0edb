package com.gi.touchybooksmotor.games.base;

/**
 * Protocol to be implemented by game scene classes.
 * 
 *
 */
public interface ITBMSceneGame {
	/**
	 * Check all game preconditions, eg if the scene has certain properties or its children have certain properties.
	 * 
	 * @return True if preconditions are met, false if not.
	 */
	public Boolean checkGamePreconditions();
	
	/**
	 * Configure different elements acording to properties.
	 */
	public void configureGame();
	
	/**
	 * Called when game is won.
	 */
	public void onWin();
	
	/**
	 * Called when game is lost.
	 */
	public void onLose();
	
	/**
	 * Reset the game.
	 */
	public void reset();
}

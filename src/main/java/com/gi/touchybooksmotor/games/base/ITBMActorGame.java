package com.gi.touchybooksmotor.games.base;

/**
 * Protocol to be implemented by game actor classes.
 * 
 *
 */
public interface ITBMActorGame {
	/**
	 * Called when the action was correct
	 */
	public void onSuccess();
	
	/**
	 * Called when the action was incorrect
	 */
	public void onFail();
}

package com.gi.touchybooksmotor.facade;

/**
 * Interface for game scenes
 */
public interface ITBMGameScene {

	/**
	 * Reset method of the game scene
	 */
	public void reset();

	/**
	 * Win-game method of the game scene
	 */
	public void onWin();

	/**
	 * Lost-game method of the game scene
	 */
	public void onLose();

}

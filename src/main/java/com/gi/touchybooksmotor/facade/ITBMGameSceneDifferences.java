package com.gi.touchybooksmotor.facade;

/**
 * Interface for "differences" games
 */
public interface ITBMGameSceneDifferences {

	/**
	 * Call when a difference has been found
	 */
	public void differenceFound();

}

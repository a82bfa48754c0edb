package com.gi.touchybooksmotor.facade;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

/**
 * Standard game scene
 */
public class TBMGameScene extends GIScene implements ITBMGameScene {

	/**
	 * Standar game scene init
	 * Custom constructor to be called from the scene factory
	 */
	public TBMGameScene(String name, GINodeWrapper wrapper) {

		// The reset, win and lose hooks below are empty, so game logic only runs where a subclass
		// overrides them.
		super(name, wrapper);
	}

	/*****************************
	 ** ITBMGameScene interface **
	 *****************************/

	/**
	 * Reset scene
	 */
	public void reset() {



	}

	/**
	 * Called when a game has been won
	 */
	public void onWin() {



	}

	/**
	 * Called when a game has been lost
	 */
	public void onLose() {



	}

}

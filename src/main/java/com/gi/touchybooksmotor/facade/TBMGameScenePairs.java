package com.gi.touchybooksmotor.facade;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

/**
 * Pair game base
 */
public class TBMGameScenePairs extends TBMGameScene implements ITBMGameScenePairs {

	/**
	 * Standar game scene init
	 * Custom constructor to be called from the scene factory
	 */
	public TBMGameScenePairs(String name, GINodeWrapper wrapper) {

		// Adds nothing to TBMGameScene and only marks the scene as a pairs game.
		super(name, wrapper);
	}

}

package com.gi.touchybooksmotor.facade;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

/**
 * Differences game base
 */
public class TBMGameSceneDifferences extends TBMGameScene implements ITBMGameSceneDifferences {

	/**
	 * Full constructor
	 * Custom constructor to be called from the scene factory
	 */
	public TBMGameSceneDifferences(String name, GINodeWrapper wrapper) {

		// differenceFound below does nothing here, so finding a difference has no effect unless a
		// subclass overrides it.
		super(name, wrapper);
	}

	/****************************************
	 ** ITBMGameSceneDifferences interface **
	 ****************************************/

	/**
	 * Difference found
	 */
	public void differenceFound() {

	}

}

package com.gi.touchybooksmotor.facade;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.games.differences.ITBMActorGameDifferencesDifference;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

/**
 * Actor for matching differences types of games
 */
public class TBMActorDifferencesImage extends GIActor implements ITBMActorGameDifferencesDifference {

	/**
	 * Customized actor init
	 * Custom constructor to be called from the actor factory
	 */
	public TBMActorDifferencesImage(String name, GINodeWrapper wrapper) {

		// Adds no behaviour of its own; its role in differences games comes only from implementing
		// ITBMActorGameDifferencesDifference.
		super(name, wrapper);
	}

}

/*
 * Starts, stops and reconfigures a particle system from a name-to-value map.
 */
package com.gi.touchybooksmotor.actors;

import java.util.HashMap;

public interface IGIActorParticle {

	void resetSystem();

	void stopSystem();

	void changePropierties(HashMap<String, Object> properties);
}

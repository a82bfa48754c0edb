/*
 * Factory contract that builds a GIActor from a type string, a path and a data map.
 */
package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.actors.GIActor;

import java.util.HashMap;

public interface TBMActorFactoryManagerProtocol {

	GIActor actorWithType(String type, String path, HashMap<String, Object> data);

}

/*
 * Factory contract that builds a GIScene from a type string, a scene name and a data map.
 */
package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.actors.GIScene;

import java.util.HashMap;

public interface TBMSceneFactoryManagerProtocol {
	GIScene sceneWithType(String type, String name, HashMap<String, Object> data);
	}

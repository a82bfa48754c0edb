/*
 * Startup and query contract: run from a configuration map, optionally with a starting page,
 * reload, and read current and start scenes.
 */
package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.actors.GIScene;

import java.util.HashMap;

public interface TBMSceneManagerProtocol {
	void reloadCurrentScene();
	void runWithData(HashMap<String, Object> data);
	void runWithData(HashMap<String, Object> data, String startingPage);
	
	GIScene currentScene();
	String currentSceneName();
	String startSceneName();
}

/*
 * Declares how scenes are built from data and reached by name or directly with a named transition
 * and duration, and how page-change delegates are added and removed.
 */
package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.managers.delegate.IGIPageChangeDelegate;

import java.util.HashMap;

public interface ITBMSceneManager {

	public void initializeFromData(HashMap<String, Object> data);
	public void goToNavigableScene(String sceneName,String theTransition,Float duration);
	public void goToScene(GIScene newScene, String theTransition, Float duration, Boolean animated, Boolean isGoingForwards);
	public void addPageChangeDelegate(IGIPageChangeDelegate delegate);
	public void removePageChangeDelegate(IGIPageChangeDelegate delegate);
	public void rewind();
	
	
}

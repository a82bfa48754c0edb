/*
 * Navigation contract that TBMSceneManager implements. It covers the ordered page names and
 * current index, jumps by name or index, next and previous moves that report whether they ran, and
 * a push/pop stack for scenes outside the page list.
 */
package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.actors.GIScene;

import java.util.List;

public interface TBMSceneManagerNavigationProtocol {
	List<String> navigableScenesNames();
	
	Integer currentSceneIndex();
	void goToSceneNamed(String scene, String transition, Float duration);
	void goToNavigableSceneAtIndex(Integer sceneIndex, String transition, Float duration);
	
	/**
	 * false means the move was refused, not that no scene changed.
	 */
	boolean goToNextSceneWithTransition(String transition, Float duration);
	boolean goToPrevSceneWithTransition(String transition, Float duration);
	
	void pushSceneNamed(String scene, String transition, Float duration);
	void pushScene(GIScene scene, String transition, Float duration);
	
	void popSceneWithTransition(String transition, Float duration);
	void popAllScenesWithTransition(String transition, Float duration);
}

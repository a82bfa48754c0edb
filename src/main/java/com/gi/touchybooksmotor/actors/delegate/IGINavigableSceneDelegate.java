/*
 * Moves a navigable scene backward or forward, each with a boolean result, or rewinds it.
 */
package com.gi.touchybooksmotor.actors.delegate;

import com.gi.touchybooksmotor.actors.GINavigableScene;

public interface IGINavigableSceneDelegate {

	boolean prevScene(GINavigableScene scene);

	boolean nextScene(GINavigableScene scene);

	void rewind(GINavigableScene scene);
}

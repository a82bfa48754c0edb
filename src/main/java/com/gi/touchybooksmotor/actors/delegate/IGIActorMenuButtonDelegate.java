/*
 * Told which menu button was touched, given as the button itself.
 */
package com.gi.touchybooksmotor.actors.delegate;

import com.gi.touchybooksmotor.actors.GIActorMenuButton;

public interface IGIActorMenuButtonDelegate {

	void actorMenuTouched(GIActorMenuButton button);
}

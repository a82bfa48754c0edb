/*
 * Declares how an action wrapper is obtained from a name, an argument and the actor it works on.
 */
package com.gi.touchybooksmotor.factories;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.GIActor;

public interface IGIActionFactory
{
	GIActionWrapper actionWithName(String idName, Object argument, GIActor actor);
}

/*
 * Marker interface with no methods, implemented by TBMActorGameFactory.
 */
package com.gi.touchybooksmotor.games;

public interface ITBMActorGameFactory 
{
	
}

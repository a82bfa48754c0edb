/*
 * Marker interface with no methods, implemented by TBMSceneGameFactory.
 */
package com.gi.touchybooksmotor.games;

public interface ITBMSceneGameFactory 
{
	
}

package com.gi.touchybooksmotor.games.coloring;

/**
 * Protocol to be implemented by actor classes to set the selected color.
 * 
 * Actions:
 * touch
 */

public interface ITBMActorGameColoringColor {	
}

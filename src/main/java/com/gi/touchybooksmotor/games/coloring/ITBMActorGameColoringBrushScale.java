package com.gi.touchybooksmotor.games.coloring;

/**
 * Protocol to be implemented by actor classes to set the selected brush scale.
 * 
 * Actions:
 * touch
 */

public interface ITBMActorGameColoringBrushScale {
}

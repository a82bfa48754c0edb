package com.gi.touchybooksmotor.games.coloring;

/**
 * Protocol to be implemented by actor classes to set the drawing mode.
 * 
 * Actions:
 * touch
 */

public interface ITBMActorGameColoringDrawingMode {
}

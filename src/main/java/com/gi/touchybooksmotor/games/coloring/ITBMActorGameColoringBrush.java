package com.gi.touchybooksmotor.games.coloring;

/**
 * Protocol to be implemented by actor classes to set the selected brush.
 * 
 * Actions:
 * touch
 */

public interface ITBMActorGameColoringBrush {
}

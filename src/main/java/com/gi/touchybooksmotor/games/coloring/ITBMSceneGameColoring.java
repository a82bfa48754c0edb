package com.gi.touchybooksmotor.games.coloring;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.TBMActorCanvas;

/**
 * Protocol to be implemented by game scene classes for coloring games.
 */

public interface ITBMSceneGameColoring {
	/**
	 * Returns the drawing mode actor for the given drawing mode.
	 */
	public TBMActorGameColoringDrawingMode drawingModeActorWithType(TBMActorCanvas.TBMActorCanvasDrawingMode drawingMode);
	
	/**
	 * Registers a control actor of the coloring game.
	 */
	public void registerControlActor(GIActor controlActor);
}

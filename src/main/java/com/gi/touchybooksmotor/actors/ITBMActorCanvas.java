/*
 * Contract for an actor that paints: brush, colour and mode change from string argument lists, and
 * inputs are handled as strokes or fills.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.inputs.GIInput;

import java.util.List;

public interface ITBMActorCanvas {
	void changeBrush(List<String> a_arguments);

	void changeBrushColor(List<String> a_arguments);

	void changeDrawingMode(List<String> a_arguments);

	Boolean isCompletlyFilled();

	Boolean isCompletlyRevealed();

	/**
	 * The Boolean result tells the caller whether to stop dispatching the input.
	 */
	Boolean processDrawingInput(GIInput a_input);

	Boolean processFillInput(GIInput a_input);
}

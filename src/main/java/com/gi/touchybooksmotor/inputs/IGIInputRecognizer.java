/*
 * Follows each UITouch from begin through moves to end or cancel, looks up its GIInput or key, and
 * reports recognized inputs.
 */
package com.gi.touchybooksmotor.inputs;

public interface IGIInputRecognizer {

	void beginTrackingTouch(UITouch touch);

	void trackTouchMovement(UITouch touch);

	void endTrackingTouch(UITouch touch);

	void cancelTrackingTouch(UITouch touch);

	GIInput inputForTouch(UITouch touch);

	GIInput trackedInfoForTouch(UITouch touch);

	Integer keyForTouch(UITouch touch);

	void inputRecognized(GIInput input);
}

/*
 * Receives a GIInput together with the GIInputRecognizer that passes it on.
 */
package com.gi.touchybooksmotor.inputs.delegate;

import com.gi.touchybooksmotor.inputs.GIInput;
import com.gi.touchybooksmotor.inputs.GIInputRecognizer;

public interface IGIInputRecognizerDelegate {

	void inputRecognizer(GIInputRecognizer recognizer, GIInput input);
}

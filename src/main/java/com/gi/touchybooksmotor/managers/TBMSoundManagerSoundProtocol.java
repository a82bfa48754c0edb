/*
 * Callback contract with two notifications keyed by a sound's file name.
 */
package com.gi.touchybooksmotor.managers;

public interface TBMSoundManagerSoundProtocol {
	void soundEnded(String fileName);
	void soundStopped(String fileName);
}

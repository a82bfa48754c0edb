/*
 * Contract for setting a sound channel's start volume, target volume and fade ratio together.
 */
package com.gi.touchybooksmotor.managers;

public interface ITBMSoundChannelInfo {
	
	void updateWithVolume(Float volume, Float targetVolume, Float fadeRatio);

}

package com.gi.androidutilities.sound;

import android.app.Activity;

/**
 * The outside sound router that the sound managers ask first. No router is set in this build, so
 * the player reports itself not active and the engine plays its own audio; the playing calls then
 * have nothing to route to.
 */
public class SoundPlayer {

	private static SoundPlayer instance;

	public static SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	public boolean isActive() {
		return false;
	}

	public void play(Activity activity, String sound, boolean once) {
	}

	public void pause(String sound) {
	}

	public void pauseAll() {
	}

	public void resume(String sound) {
	}

	public void resumeAll() {
	}

	public void stop(String sound) {
	}

	public void stopAll() {
	}
}

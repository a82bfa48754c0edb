/*
 * Lists the actions a book can run on its actors, scenes, music, sounds, particles and read mode.
 * None takes arguments or returns a value, so each can be called by name alone.
 */
package com.gi.touchybooksmotor.actions;

/**
 * The callbacks that CCCallFunc reaches by name.
 */
public interface IGIActionCallback {

	void enableActor();

	void animateActor();

	void stopActorAnimation();

	void changeScene();

	void nextScene();

	void prevScene();

	void pushScene();

	void popScene();

	void popAllScenes();

	void removeActor();

	void enableBGMusic();

	void changeBGMusic();

	void playSound();

	void stopSound();

	void stopAllSounds();

	void particleChange();

	void particleStop();

	void particleStart();

	void dropEnd();

	void highlight();

	void zIndexChange();

	void changeState();

	void changeTexture();

	void readModeChange();

	void vibrate();

	void performCustomAction();

	void performCallback();
}

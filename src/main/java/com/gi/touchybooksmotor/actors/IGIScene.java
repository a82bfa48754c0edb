/*
 * Switches a scene's orientation and keeps sprite sheets, found by name and added with an optional
 * z value.
 */
package com.gi.touchybooksmotor.actors;

public interface IGIScene {

	void toPortrait();

	void toLandscape();

	GIActor spriteSheetByName(String spriteSheetName);

	GIActor addSpriteSheet(GIActor spriteSheet);

	GIActor addSpriteSheet(GIActor spriteSheet, Integer zValue);
}

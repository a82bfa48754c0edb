package com.gi.touchybooksmotor.actors;

/**
 * Actors relative to a spriteSheet must implement the protocol to add them as a
 * child to a scene. This child sprites and their managers must be added to the
 * scene as a child. Must override addActor:ZValue:, actor:addActorWithImage and
 * actor:addActorWithImage:
 * 
 */
public interface IGIActorSpriteSheet {
}

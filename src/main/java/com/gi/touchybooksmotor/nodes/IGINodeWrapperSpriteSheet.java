/*
 * Implemented by GINodeWrapperSpriteSheet. It declares no methods, so it adds only a type.
 */
package com.gi.touchybooksmotor.nodes;

public interface IGINodeWrapperSpriteSheet {

}

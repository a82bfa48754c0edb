/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.gi.touchybooksmotor.actors;

public interface IGIActorMenuButton {

}

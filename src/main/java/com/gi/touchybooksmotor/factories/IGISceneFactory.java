/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.gi.touchybooksmotor.factories;

public interface IGISceneFactory {

}

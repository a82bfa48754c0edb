/*
 * Declares no methods, so implementing it adds no required behaviour.
 */
package com.gi.touchybooksmotor.actors;

public interface ITBMActorScrollButton {

}

/*
 * Marker interface for the touchable difference actor; it declares no methods.
 */
package com.gi.touchybooksmotor.games.differences;

public interface ITBMActorGameDifferencesDifference {

}

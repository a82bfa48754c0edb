package com.gi.touchybooksmotor.facade;

/**
 * Actor for matching "differences" types of games
 */
public interface ITBMActorDifferencesImage {
}

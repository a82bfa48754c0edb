package com.gi.touchybooksmotor.facade;

/**
 * Interface for "pairs" games
 */
public interface ITBMGameScenePairs {

}

package com.gi.touchybooksmotor.facade;

/**
 * Facade of the scene manager interface
 */
public interface ITBMSceneManagerFacade {

    /**
     * Let or not go to the desired scene
     */
    boolean allowGoToSceneNamed(String name);
}

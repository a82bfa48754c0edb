package com.gi.touchybooksmotor.facade.delegate;

import com.gi.touchybooksmotor.facade.ITBMFacade;

import java.util.List;

/**
 * This delegate methods aim to offer a "notification" of events and actions so we can manage
 * them from other classes.
 */
public interface TBMFacadeDelegate {

    /**
     * When changing of scene from the facade, the delegate keep us on knowledge.
     */
    public void onChangeScene(int sceneIndex, String sceneName, ITBMFacade.TBMFacadeReadMode readMode, boolean selected);

    /**
     * When entering a new scene we notify that we are here to run any kind of logic we might need.
     */
    public void onEnterScene();

    /**
     * Method that is going to be called every time any command is activated on the game via the
     * Touch logic.
     */
    public void performCustomCommand(String comm, List<Object> targets);

}

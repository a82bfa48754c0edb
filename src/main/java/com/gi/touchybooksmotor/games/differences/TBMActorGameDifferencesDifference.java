/*
 * A touchable sprite actor that marks one difference to find. When it is placed in a scene it
 * registers itself there. A "touch" action deactivates it, runs its success handling and reports
 * the find to the scene; any other action goes to the base actor.
 */
package com.gi.touchybooksmotor.games.differences;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

public class TBMActorGameDifferencesDifference extends TBMActorGame implements ITBMActorGameDifferencesDifference {

    private TBMSceneGameDifferences differencesScene;

    public TBMActorGameDifferencesDifference(String name, HashMap<String, Object> data) {
        super(name, data);
        this.touchable = true;
    }

    @Override
    public GINodeWrapper createNodeFromData(HashMap<String, Object> data) {
        return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSprite, data);
    }

    @Override
    public void runActionNamed(String actionName) {
        if (actionName.equalsIgnoreCase("touch")) {
            // The actor is deactivated before reporting, so a mirrored scene that checks it during
            // the report already sees it as inactive.
            this.active = false;
            this.onSuccess();
            this.differencesScene.differenceFound(this);
        } else {
            super.runActionNamed(actionName);
        }
    }

    @Override
    public void setScene(GIScene scene) {
        super.setScene(scene);
        // The cast requires a TBMSceneGameDifferences or subclass; a difference joins the scene's
        // list as soon as its scene is set.
        this.differencesScene = (TBMSceneGameDifferences) scene;
        this.differencesScene.registerDifference(this);
    }

}

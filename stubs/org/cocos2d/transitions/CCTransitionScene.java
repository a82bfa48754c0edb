// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.transitions;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/**
 * Runs between the outgoing and the incoming scene: the incoming one enters at the start; after
 * the duration the outgoing one exits and the director runs the incoming one.
 */
public class CCTransitionScene extends CCScene {
    private final CCScene inScene, outScene;
    private final float duration;

    protected CCTransitionScene(float d, CCScene s) {
        duration = d;
        inScene = s;
        outScene = CCDirector.sharedDirector().getRunningScene();
    }

    public CCScene getInScene() {
        return inScene;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        inScene.onEnter();
        CCScheduler.sharedScheduler().schedule("finish", this, duration, false);
    }

    @Override
    public void visit(GL10 gl) {
        if (outScene != null && outScene.isRunning()) {
            outScene.visit(gl);
        }
        inScene.visit(gl);
    }

    public void finish(float dt) {
        CCScheduler.sharedScheduler().unschedule("finish", this);
        leave(outScene);
        CCDirector.sharedDirector().replaceScene(inScene);
    }

    /** Left before its end: both scenes leave. */
    @Override
    public void onExit() {
        super.onExit();
        leave(outScene);
        inScene.onExit();
    }

    @Override
    public void cleanup() {
        super.cleanup();
        inScene.cleanup();
    }

    private static void leave(CCScene scene) {
        if (scene != null && scene.isRunning()) {
            scene.onExit();
            scene.cleanup();
        }
    }
}

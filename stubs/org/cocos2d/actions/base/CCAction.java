// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** An action: started on a target, stepped each tick, stopped when done. */
public abstract class CCAction {
    protected CCNode target;

    public void startWithTarget(CCNode node) {
        target = node;
    }

    public void stop() {
    }

    public abstract boolean isDone();

    public abstract void step(float dt);

    /** t runs from 0 to 1. */
    public abstract void update(float t);
}

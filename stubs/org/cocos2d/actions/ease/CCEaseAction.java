// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Runs the inner action over the same duration with an eased time (linear here). */
public class CCEaseAction extends CCIntervalAction {
    protected final CCIntervalAction other;

    protected CCEaseAction(CCIntervalAction action) {
        super(action.getDuration());
        other = action;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        other.startWithTarget(node);
    }

    @Override
    public void stop() {
        other.stop();
        super.stop();
    }

    public void update(float t) {
        other.update(ease(t));
    }

    /** Maps time 0..1 with ease(0) = 0 and ease(1) = 1. */
    protected float ease(float t) {
        return t;
    }
}

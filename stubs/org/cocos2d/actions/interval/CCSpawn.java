// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions together; lasts as long as the longest. */
public class CCSpawn extends CCIntervalAction {
    private final CCFiniteTimeAction[] actions;
    private final boolean[] finished;

    protected CCSpawn(CCFiniteTimeAction[] actions) {
        super(longest(actions));
        this.actions = actions;
        this.finished = new boolean[actions.length];
    }

    private static float longest(CCFiniteTimeAction[] actions) {
        float d = 0;
        for (CCFiniteTimeAction a : actions) {
            d = Math.max(d, a.getDuration());
        }
        return d;
    }

    public static CCSpawn actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSpawn(all);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        for (int i = 0; i < actions.length; i++) {
            finished[i] = false;
            actions[i].startWithTarget(node);
        }
    }

    public void update(float t) {
        for (int i = 0; i < actions.length; i++) {
            if (finished[i]) {
                continue;
            }
            float d = actions[i].getDuration();
            float local = t >= 1 || d <= 0 ? 1 : Math.min(1, t * duration / d);
            actions[i].update(local);
            if (local >= 1) {
                finished[i] = true;
                actions[i].stop();
            }
        }
    }

    @Override
    public void stop() {
        for (int i = 0; i < actions.length; i++) {
            if (!finished[i]) {
                actions[i].stop();
            }
        }
        super.stop();
    }
}

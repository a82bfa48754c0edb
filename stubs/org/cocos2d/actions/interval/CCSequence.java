// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions one after another; instant ones fire when their turn comes. */
public class CCSequence extends CCIntervalAction {
    private final CCFiniteTimeAction[] actions;
    private int current;
    private float currentStart;
    private boolean started, finished;

    protected CCSequence(CCFiniteTimeAction[] actions) {
        super(sum(actions));
        this.actions = actions;
    }

    private static float sum(CCFiniteTimeAction[] actions) {
        float d = 0;
        for (CCFiniteTimeAction a : actions) {
            d += a.getDuration();
        }
        return d;
    }

    public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSequence(all);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        current = 0;
        currentStart = 0;
        started = false;
        finished = false;
    }

    public void update(float t) {
        float time = t * duration;
        while (!finished) {
            CCFiniteTimeAction a = actions[current];
            if (!started) {
                a.startWithTarget(target);
                started = true;
            }
            float d = a.getDuration();
            float local = t >= 1 || d <= 0 ? 1 : Math.min(1, (time - currentStart) / d);
            a.update(Math.max(0, local));
            if (local < 1) {
                return;
            }
            a.stop();
            if (current == actions.length - 1) {
                finished = true;
            } else {
                current++;
                currentStart += d;
                started = false;
            }
        }
    }

    @Override
    public void stop() {
        if (started && !finished) {
            actions[current].stop();
        }
        super.stop();
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its action times times, restarting it each cycle (times may be Integer.MAX_VALUE). */
public class CCRepeat extends CCIntervalAction {
    private final CCFiniteTimeAction other;
    private final int times;
    private int count;
    private float cycleTime;
    private boolean firstStep;

    protected CCRepeat(CCFiniteTimeAction action, int times) {
        super(action.getDuration() * times);
        this.other = action;
        this.times = times;
    }

    public static CCRepeat action(CCFiniteTimeAction action, int times) {
        return new CCRepeat(action, times);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        count = 0;
        cycleTime = 0;
        firstStep = true;
        other.startWithTarget(node);
    }

    @Override
    public boolean isDone() {
        return count >= times;
    }

    /** Counts whole cycles from the elapsed time of the current one. */
    @Override
    public void step(float dt) {
        float d = other.getDuration();
        if (firstStep) {
            firstStep = false;
        } else {
            cycleTime += dt;
        }
        if (d <= 0) {
            advance(count + 1, 0);
            return;
        }
        long cycles = (long) (cycleTime / d);
        cycleTime -= cycles * d;
        advance(count + cycles, cycleTime / d);
    }

    public void update(float t) {
        double position = t * (double) times;
        advance(t >= 1 ? times : (long) position, (float) (position - Math.floor(position)));
    }

    /** Completes the cycles before cycle, then moves the current one to frac. */
    private void advance(long cycle, float frac) {
        while (count < cycle && count < times) {
            other.update(1);
            other.stop();
            count++;
            if (count < times) {
                other.startWithTarget(target);
            }
        }
        if (count < times) {
            other.update(frac);
        }
    }

    @Override
    public void stop() {
        if (count < times) {
            other.stop();
        }
        super.stop();
    }
}

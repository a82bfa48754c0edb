// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseExponentialInOut extends CCEaseAction {
    protected CCEaseExponentialInOut(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseExponentialInOut action(CCIntervalAction action) {
        return new CCEaseExponentialInOut(action);
    }

    @Override
    protected float ease(float t) {
        if (t == 0 || t == 1) {
            return t;
        }
        t *= 2;
        return (float) (t < 1 ? 0.5 * Math.pow(2, 10 * (t - 1)) : 0.5 * (2 - Math.pow(2, -10 * (t - 1))));
    }
}

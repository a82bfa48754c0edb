// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseInOut extends CCEaseRateAction {
    protected CCEaseInOut(CCIntervalAction action) {
        super(action, 2);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseInOut action(CCIntervalAction action) {
        return new CCEaseInOut(action);
    }

    @Override
    protected float ease(float t) {
        t *= 2;
        return (float) (t < 1 ? 0.5 * Math.pow(t, rate) : 1 - 0.5 * Math.pow(2 - t, rate));
    }
}

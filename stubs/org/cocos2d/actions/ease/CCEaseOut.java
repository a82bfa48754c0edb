// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseOut extends CCEaseRateAction {
    protected CCEaseOut(CCIntervalAction action) {
        super(action, 2);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseOut action(CCIntervalAction action) {
        return new CCEaseOut(action);
    }

    @Override
    protected float ease(float t) {
        return (float) Math.pow(t, 1 / rate);
    }
}

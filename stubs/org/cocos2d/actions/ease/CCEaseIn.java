// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseIn extends CCEaseRateAction {
    protected CCEaseIn(CCIntervalAction action) {
        super(action, 2);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseIn action(CCIntervalAction action) {
        return new CCEaseIn(action);
    }

    @Override
    protected float ease(float t) {
        return (float) Math.pow(t, rate);
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseExponentialOut extends CCEaseAction {
    protected CCEaseExponentialOut(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseExponentialOut action(CCIntervalAction action) {
        return new CCEaseExponentialOut(action);
    }

    @Override
    protected float ease(float t) {
        return t == 1 ? 1 : (float) (1 - Math.pow(2, -10 * t));
    }
}

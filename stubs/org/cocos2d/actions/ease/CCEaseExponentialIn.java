// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseExponentialIn extends CCEaseAction {
    protected CCEaseExponentialIn(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseExponentialIn action(CCIntervalAction action) {
        return new CCEaseExponentialIn(action);
    }

    @Override
    protected float ease(float t) {
        return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseBackOut extends CCEaseAction {
    protected CCEaseBackOut(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseBackOut action(CCIntervalAction action) {
        return new CCEaseBackOut(action);
    }

    @Override
    protected float ease(float t) {
        float s = 1.70158f;
        t = t - 1;
        return t * t * ((s + 1) * t + s) + 1;
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseBackIn extends CCEaseAction {
    protected CCEaseBackIn(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseBackIn action(CCIntervalAction action) {
        return new CCEaseBackIn(action);
    }

    @Override
    protected float ease(float t) {
        float s = 1.70158f;
        return t * t * ((s + 1) * t - s);
    }
}

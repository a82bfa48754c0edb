// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseBounceIn extends CCEaseAction {
    protected CCEaseBounceIn(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseBounceIn action(CCIntervalAction action) {
        return new CCEaseBounceIn(action);
    }

    @Override
    protected float ease(float t) {
        return 1 - bounce(1 - t);
    }
}

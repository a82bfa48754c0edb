// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseBounceOut extends CCEaseAction {
    protected CCEaseBounceOut(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseBounceOut action(CCIntervalAction action) {
        return new CCEaseBounceOut(action);
    }

    @Override
    protected float ease(float t) {
        return bounce(t);
    }
}

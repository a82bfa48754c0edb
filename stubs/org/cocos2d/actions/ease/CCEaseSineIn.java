// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseSineIn extends CCEaseAction {
    protected CCEaseSineIn(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseSineIn action(CCIntervalAction action) {
        return new CCEaseSineIn(action);
    }

    @Override
    protected float ease(float t) {
        return (float) (1 - Math.cos(t * Math.PI / 2));
    }
}

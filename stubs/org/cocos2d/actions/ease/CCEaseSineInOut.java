// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseSineInOut extends CCEaseAction {
    protected CCEaseSineInOut(CCIntervalAction action) {
        super(action);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseSineInOut action(CCIntervalAction action) {
        return new CCEaseSineInOut(action);
    }

    @Override
    protected float ease(float t) {
        return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
    }
}

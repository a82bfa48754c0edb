// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** The base of the elastic eases; linear itself. */
public class CCEaseElastic extends CCEaseAction {
    protected final float period;

    protected CCEaseElastic(CCIntervalAction action, float period) {
        super(action);
        this.period = period;
    }

    public static CCEaseElastic action(CCIntervalAction action) {
        return new CCEaseElastic(action, 0.3f);
    }
}

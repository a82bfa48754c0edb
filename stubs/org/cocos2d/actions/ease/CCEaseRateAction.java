// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** The base of the rate eases; linear itself. */
public class CCEaseRateAction extends CCEaseAction {
    protected final float rate;

    protected CCEaseRateAction(CCIntervalAction action, float rate) {
        super(action);
        this.rate = rate;
    }

    public static CCEaseRateAction action(CCIntervalAction action) {
        return new CCEaseRateAction(action, 2);
    }

    public static CCEaseRateAction action(CCIntervalAction action, float rate) {
        return new CCEaseRateAction(action, rate);
    }
}

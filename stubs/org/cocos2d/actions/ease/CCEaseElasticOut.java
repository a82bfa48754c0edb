// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseElasticOut extends CCEaseElastic {
    protected CCEaseElasticOut(CCIntervalAction action) {
        super(action, 0.3f);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseElasticOut action(CCIntervalAction action) {
        return new CCEaseElasticOut(action);
    }

    @Override
    protected float ease(float t) {
        if (t <= 0 || t >= 1) {
            return t;
        }
        float s = period / 4;
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - s) * Math.PI * 2 / period) + 1);
    }
}

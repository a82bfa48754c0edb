// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseElasticIn extends CCEaseElastic {
    protected CCEaseElasticIn(CCIntervalAction action) {
        super(action, 0.3f);
    }

    /** Found by name through reflection from book data. */
    public static CCEaseElasticIn action(CCIntervalAction action) {
        return new CCEaseElasticIn(action);
    }

    @Override
    protected float ease(float t) {
        if (t <= 0 || t >= 1) {
            return t;
        }
        float s = period / 4;
        t = t - 1;
        return (float) (-Math.pow(2, 10 * t) * Math.sin((t - s) * Math.PI * 2 / period));
    }
}

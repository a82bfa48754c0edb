// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseElasticInOut extends CCEaseElastic {
    protected CCEaseElasticInOut(CCIntervalAction action, float period) {
        super(action, period);
    }

    public static CCEaseElasticInOut action(CCIntervalAction action, float period) {
        return new CCEaseElasticInOut(action, period);
    }

    @Override
    protected float ease(float t) {
        if (t <= 0 || t >= 1) {
            return t;
        }
        float p = period == 0 ? 0.3f * 1.5f : period, s = p / 4;
        t = t * 2 - 1;
        double w = Math.sin((t - s) * Math.PI * 2 / p);
        return (float) (t < 0 ? -0.5 * Math.pow(2, 10 * t) * w : Math.pow(2, -10 * t) * w * 0.5 + 1);
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Rotates to an angle in degrees, the short way round. */
public class CCRotateTo extends CCIntervalAction {
    protected float start, delta;
    private final float angle;

    protected CCRotateTo(float d, float angle) {
        super(d);
        this.angle = angle;
    }

    public static CCRotateTo action(float d, float angle) {
        return new CCRotateTo(d, angle);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        start = node.getRotation() % 360;
        delta = (angle - start) % 360;
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
    }

    public void update(float t) {
        target.setRotation(start + delta * t);
    }
}

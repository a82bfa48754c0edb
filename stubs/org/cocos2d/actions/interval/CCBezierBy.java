// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

/** A cubic Bezier path; the config's points are relative to the start position. */
public class CCBezierBy extends CCIntervalAction {
    protected final CCBezierConfig config;
    protected CGPoint start;

    protected CCBezierBy(float d, CCBezierConfig c) {
        super(d);
        config = c;
    }

    public static CCBezierBy action(float d, CCBezierConfig c) {
        return new CCBezierBy(d, c);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        start = node.getPosition();
    }

    /** The config's points relative to the start. */
    protected CGPoint[] points() {
        return new CGPoint[] {config.controlPoint_1, config.controlPoint_2, config.endPosition};
    }

    public void update(float t) {
        CGPoint[] p = points();
        float u = 1 - t, a = 3 * u * u * t, b = 3 * u * t * t, c = t * t * t;
        target.setPosition(start.x + a * p[0].x + b * p[1].x + c * p[2].x,
                start.y + a * p[0].y + b * p[1].y + c * p[2].y);
    }
}

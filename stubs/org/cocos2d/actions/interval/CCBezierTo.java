// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

/** A cubic Bezier path to absolute points. */
public class CCBezierTo extends CCBezierBy {
    protected CCBezierTo(float d, CCBezierConfig c) {
        super(d, c);
    }

    public static CCBezierTo action(float d, CCBezierConfig c) {
        return new CCBezierTo(d, c);
    }

    @Override
    protected CGPoint[] points() {
        return new CGPoint[] {CGPoint.ccpSub(config.controlPoint_1, start), CGPoint.ccpSub(config.controlPoint_2, start),
                CGPoint.ccpSub(config.endPosition, start)};
    }
}

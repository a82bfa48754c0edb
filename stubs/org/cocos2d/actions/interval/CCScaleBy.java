// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Scales by a factor: the end scale is the start scale times (sx, sy). */
public class CCScaleBy extends CCScaleTo {
    protected CCScaleBy(float d, float sx, float sy) {
        super(d, sx, sy);
    }

    public static CCScaleBy action(float d, float sx, float sy) {
        return new CCScaleBy(d, sx, sy);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        deltaX = startX * sx - startX;
        deltaY = startY * sy - startY;
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
    protected float startX, startY, deltaX, deltaY;
    protected final float sx, sy;

    protected CCScaleTo(float d, float sx, float sy) {
        super(d);
        this.sx = sx;
        this.sy = sy;
    }

    public static CCScaleTo action(float d, float sx, float sy) {
        return new CCScaleTo(d, sx, sy);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        startX = node.getScaleX();
        startY = node.getScaleY();
        deltaX = sx - startX;
        deltaY = sy - startY;
    }

    public void update(float t) {
        target.setScaleX(startX + deltaX * t);
        target.setScaleY(startY + deltaY * t);
    }
}

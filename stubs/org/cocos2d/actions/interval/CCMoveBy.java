// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
    private final CGPoint by;

    protected CCMoveBy(float d, CGPoint p) {
        super(d, p);
        by = CGPoint.make(p.x, p.y);
    }

    public static CCMoveBy action(float d, CGPoint p) {
        return new CCMoveBy(d, p);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        delta = CGPoint.make(by.x, by.y);
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.protocols.CCRGBAProtocol;

/** Opacity 0 to 255 on a CCRGBAProtocol target. */
public class CCFadeIn extends CCIntervalAction {
    protected CCFadeIn(float d) {
        super(d);
    }

    public static CCFadeIn action(float d) {
        return new CCFadeIn(d);
    }

    public void update(float t) {
        ((CCRGBAProtocol) target).setOpacity((int) (255 * t));
    }
}

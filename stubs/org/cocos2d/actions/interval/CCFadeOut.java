// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.interval;

import org.cocos2d.protocols.CCRGBAProtocol;

/** Opacity 255 to 0 on a CCRGBAProtocol target. */
public class CCFadeOut extends CCIntervalAction {
    protected CCFadeOut(float d) {
        super(d);
    }

    public static CCFadeOut action(float d) {
        return new CCFadeOut(d);
    }

    public void update(float t) {
        ((CCRGBAProtocol) target).setOpacity((int) (255 * (1 - t)));
    }
}

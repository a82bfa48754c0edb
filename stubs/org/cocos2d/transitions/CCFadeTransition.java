// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCTransitionScene {
    protected CCFadeTransition(float d, CCScene s) {
        super(d, s);
    }

    public static CCFadeTransition transition(float d, CCScene s) {
        return new CCFadeTransition(d, s);
    }
}

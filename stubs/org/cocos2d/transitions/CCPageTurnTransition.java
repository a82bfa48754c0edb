// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCPageTurnTransition extends CCTransitionScene {
    protected CCPageTurnTransition(float d, CCScene s) {
        super(d, s);
    }

    public static CCPageTurnTransition transition(float d, CCScene s, boolean backwards) {
        return new CCPageTurnTransition(d, s);
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

/** The root of a running tree: window-sized, anchored at its centre as a pivot only. */
public class CCScene extends CCNode {
    protected CCScene() {
        CGSize win = CCDirector.sharedDirector().winSize();
        setContentSize(win.width, win.height);
        anchorPoint_.x = 0.5f;
        anchorPoint_.y = 0.5f;
        isRelativeAnchorPoint_ = false;
    }

    public static CCScene node() {
        return new CCScene();
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

/** A window-sized node that can take touches while it is running. */
public class CCLayer extends CCNode {
    private boolean isTouchEnabled;

    protected CCLayer() {
        CGSize win = CCDirector.sharedDirector().winSize();
        setContentSize(win.width, win.height);
        anchorPoint_.x = 0.5f;
        anchorPoint_.y = 0.5f;
        isRelativeAnchorPoint_ = false;
    }

    public void setIsTouchEnabled(boolean enabled) {
        if (isTouchEnabled != enabled && isRunning()) {
            if (enabled) {
                CCTouchDispatcher.sharedDispatcher().addDelegate(this, 0);
            } else {
                CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
            }
        }
        isTouchEnabled = enabled;
    }

    @Override
    public void onEnter() {
        if (isTouchEnabled) {
            // Registers directly at priority 0; the library goes through
            // registerWithTouchDispatcher, which subclasses may override.
            CCTouchDispatcher.sharedDispatcher().addDelegate(this, 0);
        }
        super.onEnter();
    }

    @Override
    public void onExit() {
        if (isTouchEnabled) {
            CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
        }
        super.onExit();
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesCancelled(MotionEvent event) {
        return false;
    }
}

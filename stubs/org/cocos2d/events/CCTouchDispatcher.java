// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCTransitionScene;

/**
 * Hands the view's MotionEvents to the touch-enabled layers, lowest priority first; a layer
 * returning true stops the event. Nothing is dispatched during a transition.
 */
public class CCTouchDispatcher {
    private static CCTouchDispatcher shared;

    private static class Handler {
        CCLayer delegate;
        int priority;
    }

    private final ArrayList<Handler> handlers = new ArrayList<Handler>();

    public static synchronized CCTouchDispatcher sharedDispatcher() {
        if (shared == null) {
            shared = new CCTouchDispatcher();
        }
        return shared;
    }

    public static synchronized void destroy() {
        shared = null;
    }

    public void addDelegate(CCLayer delegate, int priority) {
        removeDelegate(delegate);
        Handler h = new Handler();
        h.delegate = delegate;
        h.priority = priority;
        int i = handlers.size();
        while (i > 0 && handlers.get(i - 1).priority > priority) {
            i--;
        }
        handlers.add(i, h);
    }

    public void removeDelegate(CCLayer delegate) {
        for (Handler h : new ArrayList<Handler>(handlers)) {
            if (h.delegate == delegate) {
                handlers.remove(h);
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Touches are held back by testing for a running transition scene; in the library,
        // transitions turn dispatching off while they run instead.
        if (CCDirector.sharedDirector().getRunningScene() instanceof CCTransitionScene) {
            return true;
        }
        for (Handler h : new ArrayList<Handler>(handlers)) {
            boolean claimed;
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                claimed = h.delegate.ccTouchesBegan(event);
                break;
            case MotionEvent.ACTION_MOVE:
                claimed = h.delegate.ccTouchesMoved(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                claimed = h.delegate.ccTouchesEnded(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                claimed = h.delegate.ccTouchesCancelled(event);
                break;
            default:
                claimed = false;
            }
            if (claimed) {
                break;
            }
        }
        return true;
    }
}

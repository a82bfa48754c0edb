// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** The running actions per node; an action leaves its node's list when it is done or stopped. */
public class CCActionManager {
    private static CCActionManager shared;

    public static class HashElement {
        public ArrayList<CCAction> actions = new ArrayList<CCAction>();
        boolean paused;
    }

    public Map<CCNode, HashElement> targets = new LinkedHashMap<CCNode, HashElement>();

    public static synchronized CCActionManager sharedManager() {
        if (shared == null) {
            shared = new CCActionManager();
        }
        return shared;
    }

    public static synchronized void destroy() {
        shared = null;
    }

    public void addAction(CCAction action, CCNode target, boolean paused) {
        HashElement element = targets.get(target);
        if (element == null) {
            element = new HashElement();
            element.paused = paused;
            targets.put(target, element);
        }
        if (!element.actions.contains(action)) {
            element.actions.add(action);
        }
        action.startWithTarget(target);
    }

    public void removeAction(CCAction action) {
        for (Map.Entry<CCNode, HashElement> e : new ArrayList<Map.Entry<CCNode, HashElement>>(targets.entrySet())) {
            if (e.getValue().actions.remove(action)) {
                action.stop();
                forgetIfEmpty(e.getKey(), e.getValue());
            }
        }
    }

    public void removeAllActions(CCNode target) {
        HashElement element = targets.remove(target);
        if (element != null) {
            for (CCAction action : element.actions) {
                action.stop();
            }
        }
    }

    public void pauseAllActions(CCNode target) {
        HashElement element = targets.get(target);
        if (element != null) {
            element.paused = true;
        }
    }

    public void resumeAllActions(CCNode target) {
        HashElement element = targets.get(target);
        if (element != null) {
            element.paused = false;
        }
    }

    /** Steps every action of the nodes that aren't paused, and drops the finished ones. */
    public void update(float dt) {
        for (Map.Entry<CCNode, HashElement> e : new ArrayList<Map.Entry<CCNode, HashElement>>(targets.entrySet())) {
            HashElement element = e.getValue();
            for (CCAction action : new ArrayList<CCAction>(element.actions)) {
                if (element.paused || !element.actions.contains(action)) {
                    continue;
                }
                action.step(dt);
                if (action.isDone() && element.actions.remove(action)) {
                    action.stop();
                }
            }
            forgetIfEmpty(e.getKey(), element);
        }
    }

    private void forgetIfEmpty(CCNode target, HashElement element) {
        if (element.actions.isEmpty() && targets.get(target) == element) {
            targets.remove(target);
        }
    }
}

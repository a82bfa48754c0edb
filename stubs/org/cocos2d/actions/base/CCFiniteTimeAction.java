// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
    protected float duration;

    public float getDuration() {
        return duration;
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.actions.instant;

/** Calls the public no-argument method named selector on the target object. */
public class CCCallFunc extends CCInstantAction {
    private final Object callTarget;
    private final String selector;

    protected CCCallFunc(Object target, String selector) {
        this.callTarget = target;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    public void update(float t) {
        try {
            callTarget.getClass().getMethod(selector).invoke(callTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

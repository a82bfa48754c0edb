// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d;

public class Cocos2D {
    public static void destroy() {
    }
}

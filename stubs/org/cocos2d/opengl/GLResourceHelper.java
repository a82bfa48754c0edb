// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.opengl;

public class GLResourceHelper {
    public static void destroy() {
    }
}

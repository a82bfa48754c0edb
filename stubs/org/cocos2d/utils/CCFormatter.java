// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.utils;

public class CCFormatter {
    public static void destroy() {
    }
}

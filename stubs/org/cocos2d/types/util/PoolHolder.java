// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.types.util;

public class PoolHolder {
    public static void destroy() {
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.types;

public class CCBezierConfig {
    public CGPoint endPosition, controlPoint_1, controlPoint_2;

    public CCBezierConfig() {
    }
}

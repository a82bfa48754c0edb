// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

/** A text label: holds its string; its content size is its dimensions (no text is rendered). */
public class CCLabel extends CCSprite {
    public enum TextAlignment {
        LEFT, CENTER, RIGHT
    }

    public String _string;

    public CCLabel(CharSequence string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
        sizeTo(dimensions.width, dimensions.height);
        _string = string.toString();
    }

    public void setString(CharSequence string) {
        _string = string.toString();
    }
}

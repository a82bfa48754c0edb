// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.types;

public class CGSize {
    public float width, height;

    public static CGSize make(float w, float h) {
        CGSize s = new CGSize();
        s.width = w;
        s.height = h;
        return s;
    }

    public static CGSize zero() {
        return new CGSize();
    }

    public static CGSize getZero() {
        return new CGSize();
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "<" + width + ", " + height + ">";
    }
}

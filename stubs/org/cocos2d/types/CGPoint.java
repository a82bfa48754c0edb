// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.types;

public class CGPoint {
    public float x, y;

    public CGPoint() {
    }

    public static CGPoint make(float x, float y) {
        CGPoint p = new CGPoint();
        p.x = x;
        p.y = y;
        return p;
    }

    public static CGPoint ccp(float x, float y) {
        return make(x, y);
    }

    public static CGPoint zero() {
        return new CGPoint();
    }

    public static CGPoint getZero() {
        return new CGPoint();
    }

    public static boolean equalToPoint(CGPoint a, CGPoint b) {
        return a.x == b.x && a.y == b.y;
    }

    public static boolean ccpFuzzyEqual(CGPoint a, CGPoint b, float var) {
        return Math.abs(a.x - b.x) <= var && Math.abs(a.y - b.y) <= var;
    }

    public static CGPoint ccpSub(CGPoint a, CGPoint b) {
        return make(a.x - b.x, a.y - b.y);
    }

    public static void destroy() {
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}

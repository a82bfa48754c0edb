// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.types;

public class CGRect {
    public CGPoint origin = new CGPoint();
    public CGSize size = new CGSize();

    public static CGRect make(float x, float y, float w, float h) {
        CGRect r = new CGRect();
        r.origin = CGPoint.make(x, y);
        r.size = CGSize.make(w, h);
        return r;
    }

    public static CGRect make(CGPoint origin, CGSize size) {
        return make(origin.x, origin.y, size.width, size.height);
    }

    public static CGRect make(CGRect r) {
        return make(r.origin, r.size);
    }

    public static CGRect getZero() {
        return new CGRect();
    }

    public static float width(CGRect r) {
        return r.size.width;
    }

    public static float height(CGRect r) {
        return r.size.height;
    }

    public static float midX(CGRect r) {
        return r.origin.x + r.size.width / 2;
    }

    public static float midY(CGRect r) {
        return r.origin.y + r.size.height / 2;
    }

    public static boolean containsPoint(CGRect r, CGPoint p) {
        return p.x >= r.origin.x && p.x < r.origin.x + r.size.width
                && p.y >= r.origin.y && p.y < r.origin.y + r.size.height;
    }

    public static boolean intersects(CGRect a, CGRect b) {
        return !(a.origin.x + a.size.width < b.origin.x || b.origin.x + b.size.width < a.origin.x
                || a.origin.y + a.size.height < b.origin.y || b.origin.y + b.size.height < a.origin.y);
    }

    public static boolean equalToRect(CGRect a, CGRect b) {
        return CGPoint.equalToPoint(a.origin, b.origin)
                && a.size.width == b.size.width && a.size.height == b.size.height;
    }

    public static void destroy() {
    }

    @Override
    public String toString() {
        return "{" + origin + ", " + size + "}";
    }
}

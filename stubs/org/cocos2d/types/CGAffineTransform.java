// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.types;

/** x' = a*x + c*y + tx, y' = b*x + d*y + ty. */
public class CGAffineTransform {
    public double a = 1, b, c, d = 1, tx, ty;

    public static CGAffineTransform identity() {
        return new CGAffineTransform();
    }

    /** this * t: t applied first, then this. */
    public CGAffineTransform multiply(CGAffineTransform t) {
        CGAffineTransform r = new CGAffineTransform();
        r.a = a * t.a + c * t.b;
        r.b = b * t.a + d * t.b;
        r.c = a * t.c + c * t.d;
        r.d = b * t.c + d * t.d;
        r.tx = a * t.tx + c * t.ty + tx;
        r.ty = b * t.tx + d * t.ty + ty;
        return r;
    }

    public CGAffineTransform translate(double x, double y) {
        CGAffineTransform t = new CGAffineTransform();
        t.tx = x;
        t.ty = y;
        return multiply(t);
    }

    /** Rotates by angle radians, counter-clockwise. */
    public CGAffineTransform rotate(double angle) {
        CGAffineTransform t = new CGAffineTransform();
        t.a = Math.cos(angle);
        t.b = Math.sin(angle);
        t.c = -t.b;
        t.d = t.a;
        return multiply(t);
    }

    public CGAffineTransform scale(double sx, double sy) {
        CGAffineTransform t = new CGAffineTransform();
        t.a = sx;
        t.d = sy;
        return multiply(t);
    }

    public CGAffineTransform invert() {
        double det = a * d - b * c;
        CGAffineTransform r = new CGAffineTransform();
        r.a = d / det;
        r.b = -b / det;
        r.c = -c / det;
        r.d = a / det;
        r.tx = (c * ty - d * tx) / det;
        r.ty = (b * tx - a * ty) / det;
        return r;
    }

    public CGPoint apply(float x, float y) {
        return CGPoint.make((float) (a * x + c * y + tx), (float) (b * x + d * y + ty));
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.types;

public class ccColor4F {
    public float r, g, b, a;

    public ccColor4F(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public static ccColor4F ccc4FFromccc4B(ccColor4B c) {
        return new ccColor4F(c.r / 255f, c.g / 255f, c.b / 255f, c.a / 255f);
    }

    public static boolean ccc4FEqual(ccColor4F x, ccColor4F y) {
        return x.r == y.r && x.g == y.g && x.b == y.b && x.a == y.a;
    }
}

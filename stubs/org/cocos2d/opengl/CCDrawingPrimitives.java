// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

/** No real GL here: the primitives draw nothing. */
public class CCDrawingPrimitives {
    public static void ccDrawPoly(GL10 gl, CGPoint[] poli, int points, boolean closePolygon) {
    }

    public static void ccDrawPoint(GL10 gl, CGPoint point) {
    }

    public static void ccDrawCircle(GL10 gl, CGPoint center, float r, float a, int segments, boolean drawLineToCenter) {
    }
}

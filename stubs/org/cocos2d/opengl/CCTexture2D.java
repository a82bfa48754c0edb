// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import org.cocos2d.types.CGSize;

/**
 * A texture held as the decoded Bitmap (no GL upload); its pixel format is the default one when
 * it was made.
 */
public class CCTexture2D {
    private static Bitmap.Config defaultAlphaPixelFormat = Bitmap.Config.ARGB_8888;
    private static int lastName;

    private final int name = ++lastName;
    private Bitmap.Config format = defaultAlphaPixelFormat;
    protected Bitmap bitmap;
    private float width, height;

    public CCTexture2D() {
    }

    public void initWithImage(Bitmap image) {
        bitmap = image;
        width = image.getWidth();
        height = image.getHeight();
    }

    public CGSize getContentSize() {
        return CGSize.make(width, height);
    }

    public int name() {
        return name;
    }

    public Bitmap.Config pixelFormat() {
        return format;
    }

    public static void setDefaultAlphaPixelFormat(Bitmap.Config format) {
        defaultAlphaPixelFormat = format;
    }

    public static Bitmap.Config defaultAlphaPixelFormat() {
        return defaultAlphaPixelFormat;
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.cocos2d.opengl.CCTexture2D;

/** Textures decoded from assets or files and cached by path. */
public class CCTextureCache {
    private static CCTextureCache shared;
    private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

    public static synchronized CCTextureCache sharedTextureCache() {
        if (shared == null) {
            shared = new CCTextureCache();
        }
        return shared;
    }

    public static synchronized void purgeSharedTextureCache() {
        shared = null;
    }

    /** The texture of an asset, or null when it can't be read. */
    public synchronized CCTexture2D addImage(String path) {
        CCTexture2D tex = textures.get(path);
        if (tex == null) {
            try {
                tex = decode(CCDirector.theApp.getAssets().open(path), path);
            } catch (IOException e) {
                return null;
            }
        }
        return tex;
    }

    public synchronized CCTexture2D addImageExternal(String path) {
        CCTexture2D tex = textures.get(path);
        if (tex == null) {
            try {
                tex = decode(new FileInputStream(path), path);
            } catch (IOException e) {
                return null;
            }
        }
        return tex;
    }

    /** The bitmap is copied: callers recycle theirs right after. */
    public synchronized CCTexture2D addImage(Bitmap image, String key) {
        CCTexture2D tex = textures.get(key);
        if (tex == null) {
            tex = new CCTexture2D();
            tex.initWithImage(image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, false));
            textures.put(key, tex);
        }
        return tex;
    }

    public synchronized void removeTexture(CCTexture2D tex) {
        for (Iterator<CCTexture2D> it = textures.values().iterator(); it.hasNext();) {
            if (it.next() == tex) {
                it.remove();
            }
        }
    }

    private CCTexture2D decode(InputStream in, String key) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = CCTexture2D.defaultAlphaPixelFormat();
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                return null;
            }
            CCTexture2D tex = new CCTexture2D();
            tex.initWithImage(bitmap);
            textures.put(key, tex);
            return tex;
        } finally {
            in.close();
        }
    }
}

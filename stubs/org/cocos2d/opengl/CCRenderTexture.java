// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * A node with a texture to draw into, shown by a child sprite centred on the node and flipped
 * vertically (no GL: begin, end and clear draw nothing).
 */
public class CCRenderTexture extends CCNode {
    private final CCTexture2D texture;
    private final CCSprite sprite;

    public CCRenderTexture(int w, int h) {
        texture = new CCTexture2D();
        texture.initWithImage(Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888));
        sprite = new CCSprite(texture);
        sprite.setScaleY(-1);
        addChild(sprite);
    }

    public void begin() {
    }

    public void end() {
    }

    public void clear(float r, float g, float b, float a) {
    }

    public CCSprite getSprite() {
        return sprite;
    }

    public CCTexture2D getTexture() {
        return texture;
    }
}

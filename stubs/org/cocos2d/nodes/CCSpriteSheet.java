// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCTextureProtocol;

/** A node whose sprite children share one texture. */
public class CCSpriteSheet extends CCNode implements CCTextureProtocol {
    protected CCTexture2D texture_;
    protected ArrayList<CCSprite> descendants_ = new ArrayList<CCSprite>();

    public CCSpriteSheet(String imageFile, int capacity) {
        this(CCTextureCache.sharedTextureCache().addImage(imageFile), capacity);
    }

    /**
     * The capacity is ignored here; in the library it sizes the texture atlas the sprites are
     * batched into.
     */
    public CCSpriteSheet(CCTexture2D texture, int capacity) {
        texture_ = texture;
    }

    @Override
    public CCNode addChild(CCNode child, int z, int tag) {
        super.addChild(child, z, tag);
        if (child instanceof CCSprite) {
            descendants_.add((CCSprite) child);
        }
        return this;
    }

    @Override
    public void removeChild(CCNode child, boolean cleanup) {
        descendants_.remove(child);
        super.removeChild(child, cleanup);
    }

    @Override
    public void removeAllChildren(boolean cleanup) {
        descendants_.clear();
        super.removeAllChildren(cleanup);
    }

    public CCTexture2D getTexture() {
        return texture_;
    }

    public void setTexture(CCTexture2D texture) {
        texture_ = texture;
    }
}

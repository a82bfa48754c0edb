// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCBlendProtocol;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.protocols.CCTextureProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;

/** A node showing a rectangle of a texture; anchored at its centre. */
public class CCSprite extends CCNode implements CCRGBAProtocol, CCTextureProtocol, CCBlendProtocol {
    protected CCTexture2D texture_;
    private CGRect rect_ = new CGRect();
    private ccColor3B color = new ccColor3B(255, 255, 255);
    private int opacity = 255;
    private ccBlendFunc blendFunc = new ccBlendFunc(1, 0x0303);

    public CCSprite() {
        anchorPoint_ = CGPoint.make(0.5f, 0.5f);
    }

    /** An asset image; throws a NullPointerException when it can't be read. */
    public CCSprite(String path) {
        this(textureOf(path));
    }

    /** A frame of the sprite frame cache; throws a NullPointerException when there is none. */
    public CCSprite(String frameName, boolean isFrame) {
        this(frameOf(frameName));
    }

    public CCSprite(CCSpriteFrame frame) {
        this();
        texture_ = frame.texture;
        rectTo(frame.rect);
    }

    public CCSprite(CCTexture2D texture) {
        this();
        texture_ = texture;
        CGSize size = texture.getContentSize();
        rectTo(CGRect.make(0, 0, size.width, size.height));
    }

    private static CCTexture2D textureOf(String path) {
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(path);
        if (texture == null) {
            throw new NullPointerException("No image " + path);
        }
        return texture;
    }

    private static CCSpriteFrame frameOf(String name) {
        CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(name);
        if (frame == null) {
            throw new NullPointerException("No sprite frame " + name);
        }
        return frame;
    }

    private void rectTo(CGRect rect) {
        rect_ = CGRect.make(rect);
        sizeTo(rect.size.width, rect.size.height);
    }

    public CCTexture2D getTexture() {
        return texture_;
    }

    public void setTexture(CCTexture2D texture) {
        texture_ = texture;
    }

    public CGRect getTextureRect() {
        return CGRect.make(rect_);
    }

    public void setTextureRect(CGRect rect) {
        rect_ = CGRect.make(rect);
        setContentSize(rect.size.width, rect.size.height);
    }

    /**
     * The rotated argument is ignored here, so the rect is stored unrotated; the library uses it
     * to lay the texture out rotated.
     */
    public void setTextureRect(float x, float y, float w, float h, boolean rotated) {
        setTextureRect(CGRect.make(x, y, w, h));
    }

    /**
     * The frame's rotated flag and offset are not applied here, unlike the library, which passes
     * both on to the sprite.
     */
    public void setDisplayFrame(CCSpriteFrame frame) {
        texture_ = frame.texture;
        setTextureRect(frame.rect);
    }

    public CCSpriteFrame displayedFrame() {
        return CCSpriteFrame.frame(texture_, rect_, false, CGPoint.zero(), getContentSize());
    }

    public ccColor3B getColor() {
        return new ccColor3B(color.r, color.g, color.b);
    }

    public void setColor(ccColor3B c) {
        color = new ccColor3B(c.r, c.g, c.b);
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int o) {
        opacity = o;
    }

    public ccBlendFunc getBlendFunc() {
        return blendFunc;
    }

    public void setBlendFunc(ccBlendFunc f) {
        blendFunc = f;
    }

    public static void destroy() {
    }
}

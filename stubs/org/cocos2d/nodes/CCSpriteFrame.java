// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSpriteFrame {
    CCTexture2D texture;
    CGRect rect;
    boolean rotated;
    CGPoint offset;
    CGSize originalSize;

    public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, boolean rotated, CGPoint offset, CGSize originalSize) {
        CCSpriteFrame f = new CCSpriteFrame();
        f.texture = texture;
        f.rect = CGRect.make(rect);
        f.rotated = rotated;
        f.offset = CGPoint.make(offset.x, offset.y);
        f.originalSize = CGSize.make(originalSize.width, originalSize.height);
        return f;
    }

    public CGRect getRectRef() {
        return rect;
    }

    public CGPoint getOffset() {
        return CGPoint.make(offset.x, offset.y);
    }
}

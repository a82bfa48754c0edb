// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.layers;

import org.cocos2d.protocols.CCBlendProtocol;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/** A layer filled with one colour. */
public class CCColorLayer extends CCLayer implements CCRGBAProtocol, CCBlendProtocol {
    /**
     * Colour and opacity are only stored: nothing here draws the fill, whereas the library renders
     * a coloured quad from them.
     */
    private ccColor3B color;
    private int opacity;
    private ccBlendFunc blendFunc = new ccBlendFunc(0x0302, 0x0303);

    public CCColorLayer(ccColor4B c) {
        color = new ccColor3B(c.r, c.g, c.b);
        opacity = c.a;
    }

    public CCColorLayer(ccColor4B c, float w, float h) {
        this(c);
        setContentSize(w, h);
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
}

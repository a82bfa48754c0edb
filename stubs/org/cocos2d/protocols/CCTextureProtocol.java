// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.protocols;

import org.cocos2d.opengl.CCTexture2D;

public interface CCTextureProtocol {
    CCTexture2D getTexture();

    void setTexture(CCTexture2D texture);
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.protocols;

import org.cocos2d.types.ccColor3B;

public interface CCRGBAProtocol {
    ccColor3B getColor();

    void setColor(ccColor3B color);

    int getOpacity();

    void setOpacity(int opacity);
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.protocols;

import org.cocos2d.types.ccBlendFunc;

public interface CCBlendProtocol {
    ccBlendFunc getBlendFunc();

    void setBlendFunc(ccBlendFunc blendFunc);
}

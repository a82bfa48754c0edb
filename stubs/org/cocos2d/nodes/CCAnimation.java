// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
    private final ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();

    public static CCAnimation animation(String name) {
        return new CCAnimation();
    }

    public void addFrame(CCSpriteFrame frame) {
        frames.add(frame);
    }

    public ArrayList<CCSpriteFrame> frames() {
        return frames;
    }
}

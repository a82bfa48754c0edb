// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.types;

public class ccBlendFunc {
    public int src, dst;

    public ccBlendFunc() {
    }

    public ccBlendFunc(int src, int dst) {
        this.src = src;
        this.dst = dst;
    }
}

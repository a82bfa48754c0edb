// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.PlistParser;

/** Sprite frames by name, read from sprite-sheet plists (formats 0 to 3). */
public class CCSpriteFrameCache {
    private static CCSpriteFrameCache shared;
    private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

    public static synchronized CCSpriteFrameCache sharedSpriteFrameCache() {
        if (shared == null) {
            shared = new CCSpriteFrameCache();
        }
        return shared;
    }

    public static synchronized void purgeSharedSpriteFrameCache() {
        shared = null;
    }

    /**
     * The plist is an asset; its texture is the asset of the same path ending in .png. A plist
     * that can't be read adds no frames.
     */
    public void addSpriteFrames(String plist) {
        HashMap<String, Object> dict = PlistParser.parse(plist);
        if (dict != null) {
            // This stub always takes the texture from the plist path ending in .png and ignores
            // any textureFileName in the metadata, unlike cocos2d-android, which loads the texture
            // named there and uses the .png path only when the metadata names none.
            addSpriteFrames(dict, CCTextureCache.sharedTextureCache().addImage(plist.replaceAll("\\.plist$", "") + ".png"));
        }
    }

    @SuppressWarnings("unchecked")
    public void addSpriteFrames(HashMap<String, Object> dict, CCTexture2D texture) {
        HashMap<String, Object> metadata = (HashMap<String, Object>) dict.get("metadata");
        int format = metadata == null || metadata.get("format") == null ? 0 : ((Number) metadata.get("format")).intValue();
        HashMap<String, Object> framesDict = (HashMap<String, Object>) dict.get("frames");
        for (Map.Entry<String, Object> e : framesDict.entrySet()) {
            HashMap<String, Object> f = (HashMap<String, Object>) e.getValue();
            CCSpriteFrame frame;
            if (format == 0) {
                float ow = number(f.get("originalWidth")), oh = number(f.get("originalHeight"));
                frame = CCSpriteFrame.frame(texture,
                        CGRect.make(number(f.get("x")), number(f.get("y")), number(f.get("width")), number(f.get("height"))),
                        false, CGPoint.make(number(f.get("offsetX")), number(f.get("offsetY"))),
                        CGSize.make(Math.abs(ow), Math.abs(oh)));
            } else if (format == 3) {
                float[] size = floats(f.get("spriteSize")), rect = floats(f.get("textureRect"));
                frame = CCSpriteFrame.frame(texture, CGRect.make(rect[0], rect[1], size[0], size[1]),
                        Boolean.TRUE.equals(f.get("textureRotated")), point(f.get("spriteOffset")), size(f.get("spriteSourceSize")));
            } else {
                float[] rect = floats(f.get("frame"));
                frame = CCSpriteFrame.frame(texture, CGRect.make(rect[0], rect[1], rect[2], rect[3]),
                        format == 2 && Boolean.TRUE.equals(f.get("rotated")), point(f.get("offset")), size(f.get("sourceSize")));
            }
            frames.put(e.getKey(), frame);
        }
    }

    public CCSpriteFrame getSpriteFrame(String name) {
        return frames.get(name);
    }

    public CCSpriteFrame spriteFrameByName(String name) {
        return frames.get(name);
    }

    private static float number(Object o) {
        return o instanceof Number ? ((Number) o).floatValue() : o == null ? 0 : Float.parseFloat(o.toString());
    }

    /** The numbers of a "{{x,y},{w,h}}" or "{x,y}" string. */
    private static float[] floats(Object o) {
        String[] parts = o.toString().replaceAll("[{}\\s]", " ").trim().split("[ ,]+");
        float[] r = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            r[i] = Float.parseFloat(parts[i]);
        }
        return r;
    }

    private static CGPoint point(Object o) {
        float[] f = floats(o);
        return CGPoint.make(f[0], f[1]);
    }

    private static CGSize size(Object o) {
        float[] f = floats(o);
        return CGSize.make(f[0], f[1]);
    }
}

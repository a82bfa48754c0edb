/*
 * Declares the full operation set of a node wrapper in terms of cocos2d types. It covers transform
 * and appearance properties (position, rotation, scale, color, opacity, anchor, size, visibility,
 * blending, z-index), scene-graph changes involving other wrappers, and conversions between node
 * and world space. It also covers running and polling actions, drawing hooks, interaction-box hit
 * tests and sprite-sheet membership. Construction has two entry points: createCC2DNodeFromData
 * builds the underlying cocos2d node from a configuration map, and configureFromData takes a
 * further data map.
 */
package com.gi.touchybooksmotor.nodes;

import android.graphics.Bitmap;

import com.gi.touchybooksmotor.actions.GIActionWrapper;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGAffineTransform;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;

public interface IGINodeWrapperProtected {
	
	public CGPoint position();
    public void setPosition(CGPoint position);
    public float rotation();
    public void setRotation(float rotation);
    public float scaleX();
    public void setScaleX(float scaleX);
    public float scaleY();
    public void setScaleY(float scaleY);
    public float scale();
    public void setScale(float scale);
    public ccColor3B color();
    public void setColor(ccColor3B color);
    public CGPoint anchorPointInPixels();
    public CGPoint anchorPoint();
    public void setAnchorPoint(CGPoint anchorPoint);
    public CGSize contentSize();
    public void setContentSize(CGSize contentSize);
    public void setOpacity(float opacity);
    public float opacity();
    public boolean visible();
    public void setVisible(boolean visible);
    public ccBlendFunc blendFunc();
    public void setBlendFunc(ccBlendFunc blendFunc);
    public Integer zIndex();
    
    public CGRect boundingBox();
    public CGPoint convertToNodeSpace(CGPoint worldPoint);
    public CGPoint convertToWorldSpace(CGPoint nodePoint);
    public CGPoint convertToNodeSpaceAR(CGPoint worldPoint);
    public CGPoint convertToWorldSpaceAR(CGPoint nodePoint);
    /**
     * The zOrder overload returns Object, while the plain overload returns nothing.
     */
    public Object addChild(GINodeWrapper child, int zOrder);
    public void addChild(GINodeWrapper child);
    public void removeFromParent();
    /**
     * The cleanup flag is a boxed Boolean, so callers can pass null; how null is treated depends
     * on the implementation.
     */
    public void removeFromParentCleaningFromCache(Boolean cleanup);
    public void removeChild(GINodeWrapper child);
    public void removeAllChildren();
    public void removeAllChildrenCleaningFromCache(Boolean cleanup);
    public void removeChild(GINodeWrapper child, Boolean cleanup);
    public void reorderChild(GINodeWrapper child, int zOrder);
    public void onEnter();
    public Bitmap.Config pixelFormat();
    public void setTextureFile(String textureFile);
    public GIActionWrapper runAction(GIActionWrapper action);
    public void stopAllActions();
    public void stopAction(GIActionWrapper action);
    public boolean areActionsFinished(GIActionWrapper[] actions);
    public boolean isActionFinished(GIActionWrapper action);
    public void visit(GL10 gl);
    public void draw(GL10 gl);
    
    public CGAffineTransform nodeToParentTransform();
    public CGAffineTransform parentToNodeTransform();
    public CGAffineTransform nodeToWorldTransform();
    public CGAffineTransform worldToNodeTransform();
    public boolean interactionBoxContainsPoint(CGPoint point);
    public boolean drawInteractionBox();
    public void interactionBoxDirty();
    public boolean intersectWithNode(GINodeWrapper node);
    public void highlight();
    public boolean isIncludedInSpriteSheet();

    /**
     * In this package the sprite, sprite-sheet and text-label wrappers implement this, each
     * reading its own configuration keys. The sprite-sheet version returns null and stores its
     * node through setCc2dNode.
     */
    public CCNode createCC2DNodeFromData(HashMap<String, Object> initializationData);
    public void configureFromData(HashMap<String, Object> data);
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGAffineTransform;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A node of the scene tree: position, anchor, scale, rotation and content size, children kept in
 * z order, onEnter/onExit when it enters or leaves a running tree, and its actions.
 * Getters give fresh objects and setters copy their argument.
 */
public class CCNode {
    protected CGPoint anchorPoint_ = new CGPoint();
    protected CGPoint anchorPointInPixels_ = new CGPoint();
    protected CGSize contentSize_ = new CGSize();
    protected boolean isRelativeAnchorPoint_ = true;
    private final CGPoint position = new CGPoint();
    private float rotation, scaleX = 1, scaleY = 1;
    private boolean visible = true, isRunning;
    private int zOrder;
    private CCNode parent;
    // The book loads in a background task while frames draw on the main thread: a list that copies safely.
    protected List<CCNode> children_ = new CopyOnWriteArrayList<CCNode>();

    public CCNode() {
    }

    public static CCNode node() {
        return new CCNode();
    }

    // tree

    public CCNode addChild(CCNode child) {
        return addChild(child, child.zOrder, -1);
    }

    public CCNode addChild(CCNode child, int z) {
        return addChild(child, z, -1);
    }

    /**
     * The tag argument is dropped in this stub, so the child keeps no tag; cocos2d-android stores
     * it on the child.
     */
    public CCNode addChild(CCNode child, int z, int tag) {
        insertChild(child, z);
        child.parent = this;
        if (isRunning) {
            child.onEnter();
        }
        return this;
    }

    private void insertChild(CCNode child, int z) {
        int i = children_.size();
        while (i > 0 && children_.get(i - 1).zOrder > z) {
            i--;
        }
        child.zOrder = z;
        children_.add(i, child);
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (children_.remove(child)) {
            detach(child, cleanup);
        }
    }

    public void removeAllChildren(boolean cleanup) {
        List<CCNode> old = new ArrayList<CCNode>(children_);
        children_.clear();
        for (CCNode child : old) {
            detach(child, cleanup);
        }
    }

    private void detach(CCNode child, boolean cleanup) {
        if (child.isRunning) {
            child.onExit();
        }
        if (cleanup) {
            child.cleanup();
        }
        child.parent = null;
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null) {
            parent.removeChild(this, cleanup);
        }
    }

    public void reorderChild(CCNode child, int z) {
        if (children_.remove(child)) {
            insertChild(child, z);
        }
    }

    public List<CCNode> getChildren() {
        return children_;
    }

    public int getZOrder() {
        return zOrder;
    }

    public boolean isRunning() {
        return isRunning;
    }

    // lifecycle

    public void onEnter() {
        for (CCNode child : new ArrayList<CCNode>(children_)) {
            child.onEnter();
        }
        // Only actions resume here; the library's onEnter also resumes the node's scheduled
        // selectors, which this stub leaves as they are.
        CCActionManager.sharedManager().resumeAllActions(this);
        isRunning = true;
    }

    public void onExit() {
        // Only actions pause here; the library's onExit also pauses the node's scheduled
        // selectors.
        CCActionManager.sharedManager().pauseAllActions(this);
        isRunning = false;
        for (CCNode child : new ArrayList<CCNode>(children_)) {
            child.onExit();
        }
    }

    /** Stops the node's actions and timers, and its children's. */
    public void cleanup() {
        stopAllActions();
        CCScheduler.sharedScheduler().unscheduleAllSelectors(this);
        for (CCNode child : new ArrayList<CCNode>(children_)) {
            child.cleanup();
        }
    }

    // drawing (no real GL: the calls go through, nothing is drawn)

    public void draw(GL10 gl) {
    }

    public void visit(GL10 gl) {
        if (!visible) {
            return;
        }
        int i = 0;
        List<CCNode> list = new ArrayList<CCNode>(children_);
        for (; i < list.size() && list.get(i).zOrder < 0; i++) {
            list.get(i).visit(gl);
        }
        draw(gl);
        for (; i < list.size(); i++) {
            list.get(i).visit(gl);
        }
    }

    // properties

    public CGPoint getPosition() {
        return CGPoint.make(position.x, position.y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

    public CGPoint getAnchorPoint() {
        return CGPoint.make(anchorPoint_.x, anchorPoint_.y);
    }

    public void setAnchorPoint(CGPoint p) {
        anchorTo(p.x, p.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorTo(x, y);
    }

    private void anchorTo(float x, float y) {
        anchorPoint_ = CGPoint.make(x, y);
        anchorPointInPixels_ = getAnchorPointInPixels();
    }

    /** anchor × content size; the content scale factor is 1. */
    public CGPoint getAnchorPointInPixels() {
        return CGPoint.make(anchorPoint_.x * contentSize_.width, anchorPoint_.y * contentSize_.height);
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize_.width, contentSize_.height);
    }

    public void setContentSize(CGSize size) {
        sizeTo(size.width, size.height);
    }

    public void setContentSize(float w, float h) {
        sizeTo(w, h);
    }

    void sizeTo(float w, float h) {
        contentSize_ = CGSize.make(w, h);
        anchorPointInPixels_ = getAnchorPointInPixels();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float r) {
        rotation = r;
    }

    public float getScale() {
        return scaleX;
    }

    public void setScale(float s) {
        scaleX = s;
        scaleY = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    // actions

    public CCAction runAction(CCAction action) {
        CCActionManager.sharedManager().addAction(action, this, !isRunning);
        return action;
    }

    public void stopAction(CCAction action) {
        CCActionManager.sharedManager().removeAction(action);
    }

    public void stopAllActions() {
        CCActionManager.sharedManager().removeAllActions(this);
    }

    // transforms and space conversions

    public CGAffineTransform nodeToParentTransform() {
        CGPoint a = getAnchorPointInPixels();
        CGAffineTransform t = CGAffineTransform.identity();
        if (!isRelativeAnchorPoint_) {
            t = t.translate(a.x, a.y);
        }
        return t.translate(position.x, position.y).rotate(-Math.toRadians(rotation)).scale(scaleX, scaleY).translate(-a.x, -a.y);
    }

    public CGAffineTransform parentToNodeTransform() {
        return nodeToParentTransform().invert();
    }

    public CGAffineTransform nodeToWorldTransform() {
        CGAffineTransform t = nodeToParentTransform();
        for (CCNode p = parent; p != null; p = p.parent) {
            t = p.nodeToParentTransform().multiply(t);
        }
        return t;
    }

    public CGAffineTransform worldToNodeTransform() {
        return nodeToWorldTransform().invert();
    }

    public CGPoint convertToNodeSpace(CGPoint world) {
        return worldToNodeTransform().apply(world.x, world.y);
    }

    public CGPoint convertToWorldSpace(float x, float y) {
        return nodeToWorldTransform().apply(x, y);
    }

    public CGPoint convertToNodeSpaceAR(float x, float y) {
        CGPoint p = worldToNodeTransform().apply(x, y);
        CGPoint a = getAnchorPointInPixels();
        return CGPoint.make(p.x - a.x, p.y - a.y);
    }

    public CGPoint convertToWorldSpaceAR(float x, float y) {
        CGPoint a = getAnchorPointInPixels();
        return nodeToWorldTransform().apply(x + a.x, y + a.y);
    }

    /** The parent-space box around (0, 0, content size). */
    public CGRect getBoundingBox() {
        CGAffineTransform t = nodeToParentTransform();
        float w = contentSize_.width, h = contentSize_.height;
        CGPoint[] c = {t.apply(0, 0), t.apply(w, 0), t.apply(0, h), t.apply(w, h)};
        float minX = c[0].x, maxX = c[0].x, minY = c[0].y, maxY = c[0].y;
        for (CGPoint p : c) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        return CGRect.make(minX, minY, maxX - minX, maxY - minY);
    }
}

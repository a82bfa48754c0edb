package com.gi.touchybooksmotor.nodes;

import android.graphics.Bitmap;
import android.util.Log;

import com.gi.cocos2dgenera.geometry.GeometryUtils;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.IGIEbookModelLocator;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.managers.cc2d.CCActionManagerGIExtensions;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;
import com.gi.touchybooksmotor.nodes.cc2d.GISpriteSheet;
import com.gi.touchybooksmotor.tools.PackageClass;
import com.gi.touchybooksmotor.utils.TBMImageUtils;
import com.gi.touchybooksmotor.utils.TBMParserUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCBlendProtocol;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.protocols.CCTextureProtocol;
import org.cocos2d.types.CGAffineTransform;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * Wraps one cocos2d CCNode and forwards transforms, children and actions to it. Colour, opacity,
 * blend and texture calls apply only when the node implements the matching protocol; otherwise
 * getters return fixed defaults and setters do nothing.
 */
public class GINodeWrapperProtected implements IGINodeWrapperProtected {

	
	protected static final String TBM_NODE_CONFIG_KEY_POSITION 		  		= "position";
	protected static final String TBM_NODE_CONFIG_KEY_ANCHOR 		  		= "anchor";
	protected static final String TBM_NODE_CONFIG_KEY_SCALE 		  		= "scale";
	protected static final String TBM_NODE_CONFIG_KEY_OPACITY 		  		= "opacity";
	protected static final String TBM_NODE_CONFIG_KEY_ROTATION 		  		= "rotation";
	protected static final String TBM_NODE_CONFIG_KEY_COLOR 		  		= "color";
	public static final String TBM_NODE_CONFIG_KEY_IMAGE 			  		= "image";
	public static final String TBM_NODE_CONFIG_KEY_TEXTURE_PIXEL_FORMAT 	= "texturePixelFormat";
	protected static final String TBM_NODE_CONFIG_KEY_AUTOMATIC_POSITION 	= "automaticPosition";
	protected static final String TBM_NODE_CONFIG_KEY_INTERACTION_BOX 		= "boundingBox";
	
	
	/**
	 * When true, positions, bounding box origins and interaction boxes are passed through the
	 * shared coordinate scaler.
	 */
	protected boolean automaticPosition;
	private CCNode cc2dNode;

	protected String spriteSheetName;
	
	//Like in cocos2d, point hitting test is done relative to the anchor point, so all points are relative to the anchor point.
	protected CGRect interactionBox;
	
	//interaction box in node space and anchor point relative
	protected CGRect interactionBoxNAR;
	
	protected ccColor3B interactionBoxColor;
	
	protected CGPoint originalOffset;
	
	/** The actor this node belongs to */
	protected GIActor owner;
	
	protected boolean listenToInputs;
	
	public CGPoint touchDebugPoint;
	
	
	
	/**
	 * Entry is forwarded to the owning actor; a wrapper without an owner does nothing here.
	 */
	public void onEnter() {
		if (owner != null) {
			owner.onEnter();
		}
	}
	
    /**
     * Replaces the displayed image. A sprite in a sprite sheet switches frame by file name; any
     * other texture node loads a new sprite from the path and takes its texture.
     */
    public void setTextureFile(String filePath)
	{
    	
    	GIEbookModelLocator.sharedGIEbookModelLocator();
    	
    	Boolean isSpriteSheetFrame = (cc2dNode instanceof CCSprite && isIncludedInSpriteSheet());
    	GISprite node = null;
    	
    	// Used when the current node is not a sprite with a texture.
    	Bitmap.Config pixelFormat = Bitmap.Config.ARGB_8888;
    	
    	//changes the pixel format for the img that we are going to replace in the current node
    	//just in case the images that we are going to change have different formats
    	if (cc2dNode instanceof CCSprite && ((CCSprite)cc2dNode).getTexture() != null) {
    		pixelFormat = ((CCSprite)cc2dNode).getTexture().pixelFormat();
    	}

        // Set before loading so the new image is decoded in the same pixel format as the one it
        // replaces.
        GIDirector.sharedGIDirector().setTexturePixelFormat(pixelFormat, filePath);

    	//if we are loading an image belonging to the spritesheet
        if (isSpriteSheetFrame) {
    		// Frames are looked up by the last path component only, so the directory part of the
    		// path plays no role.
    		String lastComponent = PackageClass.lastPathComponent(filePath);
    		CCSpriteFrame newFrame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(lastComponent);
    		if (newFrame != null) {
    			((CCSprite)cc2dNode).setDisplayFrame(newFrame);
    		}
    	}  else if (cc2dNode instanceof CCTextureProtocol){
    		
    		// If reading fails or gives no texture, the node keeps its current texture.
    		node = TBMImageUtils.readGISpriteFromPath(filePath);
			CCTexture2D texture = node != null ? node.getTexture() : null;
			
			if (node != null && texture != null) {
				
				((CCTextureProtocol)cc2dNode).setTexture(texture);
				
				//si tenemos un sprite, ponemos el rect.size al mismo tamaño que la textura
				if (cc2dNode instanceof CCSprite && texture.getContentSize() != null) {
					CCSprite spr = (CCSprite)cc2dNode;
					// The rect is reset to the full new texture so an image of a different size is
					// not cut to the old rect.
					spr.setTextureRect(CGRect.make(0.0f, 0.0f, texture.getContentSize().width, texture.getContentSize().height));
				}
				
			}
    	}
	}

    /**
     * @return zOrder
     */
    public Integer zIndex() {
        return cc2dNode.getZOrder();
    }
	    
    /**
     * @return rotation in degrees
     */
    public float rotation() {
        return cc2dNode.getRotation();
    }

    /**
     * @param rotation in degrees
     */
    public void setRotation(float rotation) {
    	cc2dNode.setRotation(rotation);
    }

    /**
     * @return scale
     */
    public float scale() {
        return cc2dNode.getScale();
    }

    /**
     * @param scale
     */
    public void setScale(float scale) {
    	cc2dNode.setScale( scale );
    }

    /**
     * @return scaleX
     */
    public float scaleX() {
        return cc2dNode.getScaleX();
    }

    /**
     * @param scaleY
     */
    public void setScaleY(float scaleY) {
    	cc2dNode.setScaleY(scaleY);
    }

    /**
     * @param scaleX
     */
    public void setScaleX(float scaleX) {
    	cc2dNode.setScaleX(scaleX);
    }

    /**
     * @return scaleY
     */
    public float scaleY() {
        return cc2dNode.getScaleY();
    }

    /**
     * @return position in cocos2d points of the node
     */
    public CGPoint position() {
        return cc2dNode.getPosition();
    }

    /**
     * @param position in cocos2d points of the node
     */
    public void setPosition(CGPoint position) {
        cc2dNode.setPosition(position);
    }

    /**
     * @return visibility of the node
     */
    public boolean visible() {
        return cc2dNode.getVisible();
    }

    /**
     * @param visible boolean, if false the component does not get drawn
     */
    public void setVisible( boolean visible) {
        cc2dNode.setVisible(visible);
    }

    /**
     * @return opacity
     */
    public float opacity() {
    	// Nodes without CCRGBAProtocol report full opacity, 255.
    	float opacity = 255.0f;
    	if (cc2dNode instanceof CCRGBAProtocol){
    		opacity = ((CCRGBAProtocol)cc2dNode).getOpacity();
    	}
    	return opacity;
    }

    /**
     * @param opacity
     */
    public void setOpacity(float opacity) {
    	// The cast truncates toward zero, e.g. 127.9 becomes 127.
    	int intOpacity = (int) opacity;
    	if (cc2dNode instanceof CCRGBAProtocol) {
    		((CCRGBAProtocol)cc2dNode).setOpacity(intOpacity);
    	}
    }

    /**
     * @return color. the color does not affect the children of the nodes
     */
    public ccColor3B color() {
        // Nodes without CCRGBAProtocol report black.
        ccColor3B color = ccColor3B.ccBLACK; 
        if (cc2dNode instanceof CCRGBAProtocol) {
            color = ((CCRGBAProtocol)cc2dNode).getColor();
        }
        return color;
    }

    /**
     * @param color the color does not affect the children of the nodes
     */
    public void setColor(ccColor3B color) {
    	if (cc2dNode instanceof CCRGBAProtocol){
    		((CCRGBAProtocol)cc2dNode).setColor(color);
    	}
    }

    /**
     * @param blendFunc blend function of the OpenGL element
     */
    public void setBlendFunc(ccBlendFunc blendFunc) {
        if (cc2dNode instanceof CCBlendProtocol) {
            ((CCBlendProtocol)cc2dNode).setBlendFunc(blendFunc);
        }
    }

    /**
     * @return blend function of the OpenGL element
     */
    public ccBlendFunc blendFunc() {
    	
    	// Fallback for nodes without CCBlendProtocol: ordinary alpha blending, source alpha over
    	// one minus source alpha.
    	ccBlendFunc funcDefault = new ccBlendFunc();
    	funcDefault.src = GL10.GL_SRC_ALPHA;
    	funcDefault.dst = GL10.GL_ONE_MINUS_SRC_ALPHA;
        ccBlendFunc func = funcDefault;
        if (cc2dNode instanceof CCBlendProtocol) {
        	func = ((CCBlendProtocol)cc2dNode).getBlendFunc();
        }
        return func;
    }

    /**
     * @return anchorPoint of the node
     */
    public CGPoint anchorPoint() {
        return cc2dNode.getAnchorPoint();
    }
    
    
    /**
     * @return pixel format of current node. 
     */
    public Bitmap.Config pixelFormat() {
    	// ARGB_8888 unless the node is a sprite with a texture.
    	Bitmap.Config pixelFormat = Bitmap.Config.ARGB_8888;

    	if (cc2dNode instanceof CCSprite) {
    		CCTexture2D texture = ((CCSprite)cc2dNode).getTexture();
    	
    		if (texture != null) {
    			pixelFormat = texture.pixelFormat();
    		}
    	}
    	return pixelFormat;
    }
    
    /**
     * @param anchorPoint of the node
     */
    public void setAnchorPoint(CGPoint anchorPoint) {
        cc2dNode.setAnchorPoint(anchorPoint);
        // The node-space interaction box is offset by the anchor point, so it must be rebuilt on
        // every anchor change.
        updateInteractionBoxNAR();
    }
    /**
     * @return anchorPoint in pixels of the node
     */
    public CGPoint anchorPointInPixels() {
        return cc2dNode.getAnchorPointInPixels();
    }

    /**
     * @return contentSize of the node
     */
    public CGSize contentSize() {
        return cc2dNode.getContentSize();
    }

    /**
     * @param contentSize of the node
     */
    public void setContentSize(CGSize contentSize) {
        cc2dNode.setContentSize(contentSize);
        // Rebuilt because a node with no explicit interaction box uses its whole content size.
        updateInteractionBoxNAR();
    }
    
    /**
     * Indicates if current node is included in an sprite sheet
     * @return boolean
     */
    public boolean isIncludedInSpriteSheet() {
        // Sprite sheet membership depends only on a non-null sheet name.
        return (spriteSheetName != null);
    }

    //start: composition. tree hierarchy
    
    
    /** "add" logic */
    public void addChild( GINodeWrapper child ) 
    {
        cc2dNode.addChild( child.getCc2dNode() );
    }

    /** "add" logic */
    public Object addChild( GINodeWrapper child, int z )
    {
        cc2dNode.addChild( child.getCc2dNode(), z );
        return this;
    }

    /** removes itself from its parent node without cleaning the cache */
    public void removeFromParent() {
    	removeFromParentCleaningFromCache(false);
    }
    
    /** removes itself from its parent node, optionally cleaning the cache */
    public void removeFromParentCleaningFromCache( Boolean cleanFromCache) {
        
    	//delegated to the owner actor
    	owner.removeFromParentCleaningFromCache( cleanFromCache );
    }

    public void removeChild(GINodeWrapper child) {
    	removeChild(child, false);
    }

    /**
     * With cleanFromCache true, the child's texture is purged from the director's cache before the
     * child is detached.
     */
    public void removeChild(GINodeWrapper child, Boolean cleanFromCache) {
    	//purges the child's texture from the cache when asked to
    	if (cleanFromCache && child.getCc2dNode() instanceof CCTextureProtocol) {
    		CCTextureProtocol cctexture = (CCTextureProtocol) child.getCc2dNode();
    	    GIDirector.sharedGIDirector().purgeTextureFromCache(cctexture.getTexture());
    	}
        // cocos2d cleanup is always requested, so the child's actions are stopped on removal.
        cc2dNode.removeChild(child.getCc2dNode(), true);
    }

    public void removeAllChildren() {
        // Children are detached without cocos2d cleanup, so their running actions are not stopped.
        cc2dNode.removeAllChildren(false);
    }
    
    /** removes all the children nodes through the owner actor, optionally cleaning the cache */
    public void removeAllChildrenCleaningFromCache( Boolean cleanFromCache ) {
        // Requires an owner; the work is done by the actor.
        owner.removeAllChildrenCleaningFromCache(cleanFromCache);
    }
    

    public void reorderChild(GINodeWrapper child, int zOrder) {
        cc2dNode.reorderChild(child.getCc2dNode(), zOrder);
    }
    
    /** recursive method that visit its children and draw them */
    public void visit(GL10 gl) {
        cc2dNode.visit(gl);
    }

    /** draws the node itself */
    public void draw(GL10 gl) {
        cc2dNode.draw(gl);
    }
    //end: composition: tree hierarchy
    
	
    /**
     * Whether the interaction box should be drawn: only in debug mode
     * and for touchable or draggable actors.
     */ 
	public boolean drawInteractionBox(){
		Boolean draw = false;
		
		 // Without an owner the box is never drawn.
		 if(owner != null){
			draw =	GIEbookModelLocator.gDebugMode
		    		&& (owner.isTouchable() || owner.isDraggable());
		 }
		return draw;
	}
	
	public void interactionBoxDirty() {
		updateInteractionBoxNAR();
	}
	
	public CGRect boundingBox() {
		CGRect boundingBox = cc2dNode.getBoundingBox();
		// Only the origin is scaled; the size comes from cocos2d unchanged.
		if (automaticPosition) {
			boundingBox.origin = GICoordinateScaler.sharedGICoordinateScaler().point(boundingBox.origin);
		}
		return boundingBox;
	}

	/**
	 * Checks whether the given point falls inside the interaction box of the node.
	 * @param point in world space.
	 * @return boolean if the point is inside the interaction box
	 */
	public boolean interactionBoxContainsPoint(CGPoint point) {

		// Each hit test overwrites touchDebugPoint with the last point in node space.
		touchDebugPoint = convertToNodeSpace(point);
		// interactionBoxNAR is in node space, so the point is converted before the test.
		boolean containsPoint = GeometryUtils.containsPoint(interactionBoxNAR, touchDebugPoint);
		
		return containsPoint;
	}
	
	/**
	 * Checks if node bounding box intersects with given node bounding box
	 * @param wrapper GINodeWrapper comparing to
	 * @return boolean
	 */
	public boolean intersectWithNode(GINodeWrapper wrapper) {
		// Only the origin is mapped from the other node's space into this one; the size is used as
		// is.
		CGRect wrapperRect = CGRect.make(wrapper.interactionBoxNAR);
		
		//this and the received wrapper have different parents (game elementes aren't in the same pane),
		//change the coordinates to the world space and after that, convert them to the space of the parent of "this"
		wrapperRect.origin = convertToNodeSpace( wrapper.convertToWorldSpace( wrapperRect.origin ) );
		
		return CGRect.intersects(wrapperRect, interactionBoxNAR);
	}

	///accessors and setters relative to CCActions
	/**
	 * Runs the given action and the start its execution.
	 * @param actionWrapper action wrapper to run.
	 * @return the same action wrapper
	 */
	public GIActionWrapper runAction(GIActionWrapper actionWrapper)
	{
		// A wrapper with no action node is returned without running anything.
		if(actionWrapper.getActionNode() != null) {
			cc2dNode.runAction(actionWrapper.getActionNode());
		}
		
		return actionWrapper;
	}

	/**
	 * Checks whether the action assigned to the node controller is finished by the action wrapper
	 * @param actionWrapper GIActionWrapper related to the action wrapper to be checked
	 * @return boolean is the action finished for the node controller given
	 */
	public boolean isActionFinished(GIActionWrapper actionWrapper) 
	{
		// A null wrapper or a null action node counts as finished; both cases are logged.
		boolean isActionFinished = true;
		
		if (actionWrapper != null) {
			if (actionWrapper.getActionNode() != null) {
				isActionFinished = !CCActionManagerGIExtensions.isRunningAction(actionWrapper.getActionNode(), cc2dNode);
				
				if (!isActionFinished) {
					Log.e (GINodeWrapper.class.getSimpleName(), "Action " + actionWrapper.getName() + " not finished");
				}
				
			} else {
				Log.e (GINodeWrapper.class.getSimpleName(), "Node null in action " + actionWrapper.getName());
			}
		} else {
			Log.e(GINodeWrapper.class.getSimpleName(), "Node action null");
		}
		
		return isActionFinished;
	}

	
	/**
	 * @param actionsWrapper actions to check
	 * @return boolean are all the actions finished for the node controller given
	 */
	public boolean areActionsFinished(GIActionWrapper[] actionsWrapper) {
		// An empty array gives true. The loop stops at the first unfinished action.
		boolean isActionFinished = true;
		
		for (GIActionWrapper actionWrapper : actionsWrapper) {
			isActionFinished = isActionFinished(actionWrapper);
			
			if (!isActionFinished) {	
				break;
			}
		}
		
		return isActionFinished;
	}

	
	/**
	 * Stops all actions currently present in the node's action machine.
	 */
	public void stopAllActions() 
	{
		cc2dNode.stopAllActions();
	}

	/**
	 * Stops the action passed to the method. If the action is not present nothing happens.
	 * @param actionWrapper the action to stop
	 */
	public void stopAction(GIActionWrapper actionWrapper)
	{
		// The wrapper must not be null.
		cc2dNode.stopAction(actionWrapper.getActionNode());
	}
	
	//accessors and setters relative to CCActions end

    /** 
     * transformations
     * @return CGAffineTransform
     */
	public CGAffineTransform nodeToParentTransform() {
        return cc2dNode.nodeToParentTransform();
    }

    /** @return CGAffineTransform*/
    public CGAffineTransform parentToNodeTransform() {
        return cc2dNode.parentToNodeTransform();
    }

    /** @return CGAffineTransform*/
    public CGAffineTransform nodeToWorldTransform() {
        return cc2dNode.nodeToWorldTransform();
    }

    /** @return CGAffineTransform*/
    public CGAffineTransform worldToNodeTransform() {
        return cc2dNode.worldToNodeTransform();
    }

    /** converts a world space point to a local space point
     *  @return CGPoint*/
    public CGPoint convertToNodeSpace(CGPoint worldPoint) {
    	CGPoint point = cc2dNode.convertToNodeSpace(worldPoint);
        return point;
    }
    
    /** converts a local space point to a world space point
     * @return CGPoint*/
    public CGPoint convertToWorldSpace(CGPoint nodePoint) {
    	
		CGPoint point = cc2dNode.convertToWorldSpace(nodePoint.x, nodePoint.y);
    	return point;
    }
    
    /** converts a world space point to an anchor point relative local space point
     * @return CGPoint*/
    public CGPoint convertToNodeSpaceAR(CGPoint worldPoint) {
    	CGPoint point = cc2dNode.convertToNodeSpaceAR(worldPoint.x, worldPoint.y);
		return point;
	}
	
    /** converts an anchor point relative point to a world space point
     * @return CGPoint*/
	public CGPoint convertToWorldSpaceAR(CGPoint nodePoint) {
		CGPoint point = cc2dNode.convertToWorldSpaceAR(nodePoint.x, nodePoint.y);
		return point;
	}
	
	/**
	 * Highlights the node
	 */
	public void highlight() {
		
		// Only GISprite and GISpriteSheet nodes can be highlighted; other nodes ignore the call.
		if (cc2dNode instanceof GISprite) {
			((GISprite)cc2dNode).getCcNodeTBMExtensions().setNeedsHighlight(true);
		} else if (cc2dNode instanceof GISpriteSheet) {
			((GISpriteSheet)cc2dNode).getCcNodeTBMExtensions().setNeedsHighlight(true);
		}
	}

	/**
	 * Looked up by reflection with the exact signature setContainer(GINodeWrapper), so any node
	 * class declaring it publicly gets a back-reference. Any failure is printed and not rethrown.
	 */
	public void setContainer(GINodeWrapperProtected wrapper, CCNode node) {
		Method method = null; 
		try {
			method = node.getClass().getMethod("setContainer", GINodeWrapper.class);
			method.invoke(node, wrapper);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any reflection failure is printed and null is returned.
	 */
	public GINodeWrapper getContainer(){
		Method method = null; 
		GINodeWrapper wrapper = null;
		try {
			method = cc2dNode.getClass().getMethod("getContainer");
			wrapper = (GINodeWrapper)method.invoke(cc2dNode);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return wrapper;
	}

	/**
	 * The method is looked up as setListenToInputsEnabled(Boolean); the boolean is autoboxed when
	 * invoked. Failures are printed only.
	 */
	public void setListenToInputsEnabled(boolean enabled) {
		Method method = null; 
		try{
			method = cc2dNode.getClass().getMethod("setListenToInputsEnabled", Boolean.class);
			method.invoke(cc2dNode, enabled);
        } catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param rect interactionBox specified relative to the anchor point. In anchor point relative coordinates.
	 */
	public void setInteractionBox(CGRect rect) {
            // Null rects and rects equal to the current box are ignored, so configuring the same
            // box again changes nothing.
            if( rect!= null && ( interactionBox == null || !CGRect.equalToRect( rect, interactionBox ) ) ) {
            	
            	Float x = rect.origin.x;
            	Float y = rect.origin.y;
            	
            	Float w = rect.size.width;
            	Float h = rect.size.height;
              
            	interactionBox = CGRect.make( x, y, w, h );
              
            	CGPoint anchorP = anchorPoint();
              
              //Transformamos las hit boxes de TBM 1.0 a las de la última versión de TBM en las que el anchor point
              //se utiliza sólo como referencia para... no en el test de colisión. Así el IB pasa a estar relativo
              //al anchorpoint.
              if (GIEbookModelLocator.sharedGIEbookModelLocator().checkCompatibilityFor(IGIEbookModelLocator.TBMCompatibilityCheckType.TBMCompatibilityCheckInteractionBoxes1_0)) {
            	  
            	// Compatibility mode drops the given origin and centres the box on the anchor,
            	// e.g. anchor (0.5, 0.5) with a 100x60 box gives origin (-50, -30).
            	Float interactionBoxOriginX = -anchorP.x * interactionBox.size.width;
            	Float interactionBoxOriginY = -anchorP.y * interactionBox.size.height;
            	Float selfScaleX = scaleX();
            	Float selfScaleY = scaleY();
            	  
                interactionBox.origin = CGPoint.make(interactionBoxOriginX, interactionBoxOriginY);
                // The size is divided by the node scale after the origin has been computed from
                // the unscaled size, e.g. 100 wide at scaleX 2 becomes 50.
                interactionBox.size = CGSize.make(interactionBox.size.width /selfScaleX, interactionBox.size.height / selfScaleY);
              }
              
              // Scaling is applied after the compatibility conversion, to the converted box.
              if (automaticPosition) {
            	  interactionBox = GICoordinateScaler.sharedGICoordinateScaler().rect(interactionBox);
              }
              
              //inicializamos el valor
              updateInteractionBoxNAR();
            }
	}
	
	/**
	 * Builds the node-space hit box. With an explicit box, its origin is shifted by the anchor
	 * point in points; e.g. anchor in pixels (100, 50) at scale factor 2 gives (50, 25), and a box
	 * origin of (-20, -10) then gives (30, 15). Without an explicit box, the full content rect
	 * from (0, 0) is used.
	 */
	public void updateInteractionBoxNAR(){
        if (interactionBox != null){
            CGPoint aPoint = anchorPointInPixels();
            //anchor point in points instead of pixels
            float scaleFactor = CCDirector.sharedDirector().getContentScaleFactor();
            aPoint = CGPoint.make(aPoint.x / scaleFactor, aPoint.y / scaleFactor);
        
            interactionBoxNAR.origin = CGPoint.make(aPoint.x + interactionBox.origin.x, aPoint.y + interactionBox.origin.y);
            
            // The same size object is assigned, so later in-place changes to interactionBox.size
            // also show here.
            interactionBoxNAR.size = interactionBox.size;
        
        }else if(interactionBoxNAR == null){
        	// Created on the first call only; later calls update the existing rect in place, so
        	// references already handed out keep seeing changes.
        	interactionBoxNAR = CGRect.make(CGPoint.zero(), cc2dNode.getContentSize());
        }else{
        	interactionBoxNAR.origin = CGPoint.zero();
        	interactionBoxNAR.size = cc2dNode.getContentSize();
        }
    }
	
	
	public CCNode getCc2dNode() {
		return cc2dNode;
	}
	
	
	/**
	 * A non-null node gets this wrapper as its container, and its hit box is initialised from its
	 * content size or the current interaction box.
	 */
	public void setCc2dNode(CCNode cc2dNode) {
		
		this.cc2dNode = cc2dNode;
		if(cc2dNode != null){
		    setContainer(this, cc2dNode);
	        updateInteractionBoxNAR();
		}
				
	}
	
	
	public GIActor getOwner() {
		return owner;
	}
	
	
	public void setOwner(GIActor owner) {
		this.owner = owner;
	}
	
	
	public String getSpriteSheetName() {
		return spriteSheetName;
	}
	
	public void setSpriteSheetName(String spriteSheetName) {
		this.spriteSheetName = spriteSheetName;
	}

	public boolean isAutomaticPosition() {
		return automaticPosition;
	}
	
	public void setAutomaticPosition(boolean automaticPosition) {
		this.automaticPosition = automaticPosition;
	}
	
	public CGPoint getOriginalOffset() {
		return originalOffset;
	}
	
	public void setOriginalOffset(CGPoint originalOffset) {
		this.originalOffset = originalOffset;
	}
	
	public CGRect getInteractionBox() {
		return interactionBox;
	}
	
	public CGRect getInteractionBoxNAR() {
		return interactionBoxNAR;
	}
	
	public void setInteractionBoxNAR(CGRect interactionBoxNAR) {
		this.interactionBoxNAR = interactionBoxNAR;
	}
	
	public ccColor3B getInteractionBoxColor() {
		return interactionBoxColor;
	}
	
	public void setInteractionBoxColor(ccColor3B interactionBoxColor) {
		this.interactionBoxColor = interactionBoxColor;
	}

	
	public boolean isListenToInputs() {
		return listenToInputs;
	}
	
	public void setListenToInputs(boolean listenToInputs) {
		this.listenToInputs = listenToInputs;
	}
	
	/**
	 * Order matters: automaticPosition is read before position, because position scaling depends
	 * on it. The anchor is set before the interaction box, because the compatibility conversion
	 * and the node-space box use it. Any cast or parse error is logged and the remaining keys are
	 * skipped.
	 */
	public void configureFromData(HashMap<String, Object> data) {
 
		/// configure node from dictionary
			GICoordinateScaler scaler = GICoordinateScaler.sharedGICoordinateScaler();
			CCNode node = cc2dNode;
			try {
				if(node != null){
					Object aux;
					
					// set position
					aux = data.get(TBM_NODE_CONFIG_KEY_AUTOMATIC_POSITION);
					if (aux != null) {
						// The value must be a Boolean object; any other type throws and stops the
						// rest of the configuration.
						automaticPosition = (Boolean)aux;
					} 
					
					aux = data.get(TBM_NODE_CONFIG_KEY_POSITION);
					if (aux != null) {
						CGPoint position = TBMParserUtils.pointFromString((String) aux);
						if((position!= null) && automaticPosition){
							position = scaler.point(position);
						}
						setPosition(position);
					}
					
					//set anchorPoint
					aux = data.get(TBM_NODE_CONFIG_KEY_ANCHOR);
					if (aux != null) {
						setAnchorPoint(TBMParserUtils.pointFromString((String) aux));
					} else {
						// A missing anchor forces (0, 0), replacing whatever anchor the node had.
						setAnchorPoint(CGPoint.zero());
					}
					
					// scale
					aux = data.get(TBM_NODE_CONFIG_KEY_SCALE);
					if (aux != null){
						// The scale string is parsed as a point: x gives scaleX and y gives
						// scaleY.
						CGPoint myScale = TBMParserUtils.pointFromString((String) aux);
						setScaleX(myScale.x);
						setScaleY(myScale.y);
					}
					
					// opacity
					aux = data.get(TBM_NODE_CONFIG_KEY_OPACITY);
					if (aux != null){
						
						setOpacity(TBMParserUtils.floatFromString((String) aux));
					}
					
					// rotation in degrees
					aux = data.get(TBM_NODE_CONFIG_KEY_ROTATION);
					if (aux != null){
						setRotation(TBMParserUtils.floatFromString((String) aux));
					}
					
					//set interaction boxes after node anchorPoint is set
					aux = data.get(TBM_NODE_CONFIG_KEY_INTERACTION_BOX);
					if (aux != null) {
						setInteractionBox(TBMParserUtils.rectFromString((String) aux));
					}
					
					// set color (rgb) if asked for
					aux = data.get(TBM_NODE_CONFIG_KEY_COLOR);
					if (aux != null) {
						String colorStr = (String) aux;
						ccColor4B color = TBMParserUtils.colorFromString( colorStr);
						// The parsed alpha is dropped; only RGB is applied.
						setColor( ccColor3B.ccc3(color.r, color.g, color.b) );
					}								
				}
			} catch (Exception e) {
				Log.e(GINodeWrapperProtected.class.getSimpleName(), "Error creating node");
				e.printStackTrace();
			}
	}


	/**
	 * The base wrapper creates a plain CCNode.
	 */
	public CCNode createCC2DNodeFromData(HashMap<String, Object> data){
		// overridden by subclasses
		return CCNode.node();
	}
	
	
}

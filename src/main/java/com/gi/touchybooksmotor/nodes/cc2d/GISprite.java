/*
 * CCSprite subclass linked to a GINodeWrapper container through CCNodeTBMExtensions. The extension
 * draws the container's interaction box and the growing highlight rings over the sprite. Changes
 * to content size mark the container's interaction box dirty. The frame-based constructor scales
 * content size down by the content scale factor and keeps the frame offset, so displayedFrame can
 * rebuild an equivalent frame. cleanup calls b() on a texture of type b before the superclass
 * cleanup.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.cocos2dgenera.b.b;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GISprite extends CCSprite implements IGISprite, IGIcc2dNode
{
    /**
     * Assigned after super() in each constructor; the null check in setContentSize covers calls
     * made while it is still null.
     */
    private CCNodeTBMExtensions ccNodeTBMExtensions;
    
    private CGPoint				originalOffset;

    public GISprite()
    {
        super();
        // Only the no-argument constructor sets a zero anchor; the others keep the superclass
        // default.
        this.setAnchorPoint(CGPoint.getZero());
        ccNodeTBMExtensions = new CCNodeTBMExtensions();
    }
    
    public GISprite(final String fileName) throws NullPointerException
    {
        super(fileName);
        ccNodeTBMExtensions = new CCNodeTBMExtensions();
    }

    public GISprite(final String fileName, final boolean light) throws NullPointerException
    {
        super(fileName, light);
        ccNodeTBMExtensions = new CCNodeTBMExtensions();
    }

    public GISprite(final CCSpriteFrame cc_sprite_frame) {
        super(cc_sprite_frame);
        final CGRect rect	= cc_sprite_frame.getRectRef()									;
        final float scale	= CCDirector.sharedDirector().getContentScaleFactor()			;
        // Converts the frame rect from pixels to points; a 200x100 rect at scale 2 gives a 100x50
        // content size.
        setContentSize(			
        CGSize.make(	
        		CGRect.width(rect) / scale,
        		CGRect.height(rect) /scale)	);
        
        // May stay null in other constructors; displayedFrame substitutes (0,0) then.
        originalOffset			= cc_sprite_frame.getOffset()									;
        
        
        ccNodeTBMExtensions	= new CCNodeTBMExtensions()						;
    }

    public GISprite(final CCTexture2D texture)
    {
        super(texture);
        ccNodeTBMExtensions = new CCNodeTBMExtensions();
        
    }
    
    
    @Override
    public void cleanup()
    {
        if (texture_ != null && texture_ instanceof b)
        {
        	((b)texture_).b()		;
        }
        super.cleanup();
    }
    
    @Override
    public GINodeWrapper getContainer()
    {
        return ccNodeTBMExtensions.container();
    }


    @Override
    public void setContainer(final GINodeWrapper container)
    {
        ccNodeTBMExtensions.setContainer(container);
    }


    @Override
    public void setListenToInputsEnabled(final Boolean inputsEnabled)
    {
    }

    
    @Override
    public void setContentSize(final CGSize size)
    {
        // Goes through the float overload so the dirty marking lives in one place.
        this.setContentSize(size.width, size.height);
    }

    @Override
    public void setContentSize(final float width, final float height)
    {
        super.setContentSize(width, height);
        if (ccNodeTBMExtensions != null && ccNodeTBMExtensions.container() != null)
        {
            ccNodeTBMExtensions.container().interactionBoxDirty();
        }
    }
    
    @Override
    public void draw(final GL10 gl)
    {
        try
        {
            // Exceptions from the superclass draw are swallowed so the overlays below still draw.
            super.draw(gl);
        }
        catch (Exception e)
        {
            //Do nothing
        }
        
        if (ccNodeTBMExtensions.container() != null && this.isInteractionBoxVisible())
        {
        	CGRect interactionBox = ccNodeTBMExtensions.container()
        			.getInteractionBoxNAR();
            
            ccNodeTBMExtensions
            	.drawInteractionBox(
            			gl, 
            			interactionBox, 
            			anchorPointInPixels_, 
            			this.interactionBoxColor());
        }
        
        // While highlighting, rings are drawn around the centre of the interaction box and the
        // radius then grows one step. The GL11 cast or drawing can throw; that is printed, and the
        // radius then does not grow that frame.
        if (ccNodeTBMExtensions.needsHighlight())
        {
        	CGRect	rect = this.interactionBox()											;
        	CGPoint anchor = CGPoint.make(CGRect.midX(rect), CGRect.midY(rect))				;

        	
            try
            {
        		ccNodeTBMExtensions
        			.highlightInteractionArea((GL11)gl, anchor);

        		ccNodeTBMExtensions.increaseHighlightRadius();

            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        
    }

    @Override
    public void onEnter()
    {
        super.onEnter();
        ccNodeTBMExtensions.onEnterExtended();
    }

	public void dealloc()
	{
		ccNodeTBMExtensions.setContainer(null)			;
	}


    /**
     * Requires a container; the box comes from its getInteractionBoxNAR.
     */
    public CGRect interactionBox()
    {
        return ccNodeTBMExtensions.container().getInteractionBoxNAR();
    }

    
    boolean isInteractionBoxVisible() {
    	return ccNodeTBMExtensions.container()
    			.drawInteractionBox();
	}

    
    public ccColor3B interactionBoxColor() {
		return ccNodeTBMExtensions.container().getInteractionBoxColor();
	}


	@Override
	public CCSpriteFrame displayedFrame() {
		// Builds a new, unrotated frame from the current texture, texture rect, stored offset and
		// content size.
		CCSpriteFrame result;
		if(originalOffset==null)	originalOffset = CGPoint.ccp(0, 0);
		result	= CCSpriteFrame.frame(
				getTexture(), 
				getTextureRect(),
				false, 
				originalOffset, 
				getContentSize());
		return result;
	}


	public CCNodeTBMExtensions getCcNodeTBMExtensions()
	{
		return ccNodeTBMExtensions;
	}



	public void setCcNodeTBMExtensions(
			CCNodeTBMExtensions ccNodeTBMExtensions)
	{
		this.ccNodeTBMExtensions = ccNodeTBMExtensions;
	}
    
}

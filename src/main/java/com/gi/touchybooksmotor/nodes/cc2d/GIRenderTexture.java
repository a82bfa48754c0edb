/*
 * Render-texture node sized from a CGSize or from an image file, linked to a GINodeWrapper
 * container through CCNodeTBMExtensions. When built from a file, reset draws an initial sprite
 * into the texture. draw overlays the container's interaction box, when the container asks for it,
 * before the superclass draws. The node keeps its own contentSize: convertToNodeSpace flips y
 * against it, and getContentSize and setContentSize use it instead of the superclass's.
 * getImageFromBuffer reads pixels from the director's GL context into an Android ARGB Bitmap.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import android.graphics.Bitmap;
import android.util.Log;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.utils.TBMImageUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCRenderTexture;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GIRenderTexture extends CCRenderTexture  implements IGIRenderTexture
{
	
	private GISprite					initialSprite			;
	/**
	 * Set to a new CGSize in the size constructor, so it is separate from the object the caller
	 * passed in.
	 */
	private CGSize						contentSize				;
    private CCNodeTBMExtensions			ccNodeTBMExtensions		;

	
	public GIRenderTexture(CGSize size)
	{
		// The int casts drop fractions for the texture; a width of 100.7 makes a 100-pixel texture
		// while contentSize keeps 100.7.
		super((int)size.width, (int)size.height)				;
		this.contentSize = CGSize.make(size.width, size.height)	;
        this.ccNodeTBMExtensions = new CCNodeTBMExtensions()	;
	}
	
	/**
	 * reset draws initialSprite, when there is one, into the texture.
	 */
	public GIRenderTexture(String fileName)
	{
		// Size comes from the image, then the sprite is placed at the origin with a zero anchor so
		// it fills the texture from its corner. anchorPoint_ is written directly, not through
		// setAnchorPoint, and reset runs on the director's static gl.
		this(TBMImageUtils.getCGSizeFromImage(fileName))												;
		this.initialSprite			= TBMImageUtils.readGISpriteFromPath(fileName)						;
		if(this.initialSprite!=null)
		{
			this.initialSprite.setPosition(CGPoint.zero())							;
			this.initialSprite.setAnchorPoint(CGPoint.zero())						;
		}
		this.anchorPoint_			= CGPoint.make(0.5f, 0.5f)							;
		
		reset(CCDirector.gl)														;
	}

	/**
	 * Replaces the superclass's generateFbo with nothing.
	 */
	public void generateFbo()
	{
		// Intentionally left empty
	}
	

	@Override
	public void reset(GL10 gl)
	{
		Log.d("CCRenderTexture", "Se llama al reset CCRenderTexture")	;
		// Drawing of the initial sprite is bracketed by begin and end; with no initial sprite,
		// only begin and end run.
		begin()														;	    
	    	if(initialSprite!=null)
	    		initialSprite.visit(gl)								;
	    end()														;
	}


	@Override
	public void draw(GL10 gl)
	{
		// The container is checked first because isInteractionBoxVisible and the box lookup both
		// dereference it.
		if(ccNodeTBMExtensions.container()!=null && isInteractionBoxVisible())
		{
			Log.d("CCRenderTexture", "Se llama al draw CCRenderTexture")								;
			CGRect interactionBox = ccNodeTBMExtensions.container().getInteractionBoxNAR()			;
        
			ccNodeTBMExtensions.drawInteractionBox(gl, interactionBox, anchorPointInPixels_, interactionBoxColor());
		}
	    super.draw(gl)																						;
	}

	@Override
    public void onEnter()
    {
        Log.d("CCRenderTexture", "Se llama al onEnter CCRenderTexture")	;
        super.onEnter()													;
    }

	@Override 
	public void setAnchorPoint(CGPoint anchor)						
	{
		// Only enforced when assertions are enabled; otherwise any anchor is passed on.
		assert (CGPoint.equalToPoint(anchor,CGPoint.make(0.5f, 0.5f))) : "GIRenderTexture only accepts anchor points at 0.5,0.5";
		super.setAnchorPoint(anchor)										;
	}
	
	@Override
	public GINodeWrapper getContainer()
	{
		return ccNodeTBMExtensions.container()				;
	}

	@Override
	public void setContainer(GINodeWrapper container)
	{
        ccNodeTBMExtensions.setContainer(container)			;
	}

	/**
	 * Needs a non-null container, as does interactionBoxColor below.
	 */
	@Override
	public Boolean isInteractionBoxVisible()
	{
		return ccNodeTBMExtensions
				.container()
				.drawInteractionBox()							;
	}

	@Override
	public ccColor3B interactionBoxColor()
	{
		return ccNodeTBMExtensions
					.container()
					.getInteractionBoxColor()					;
	}


	public Bitmap getImageFromBuffer()
	{

		// Reads the whole texture, using its content size truncated to ints.
		Bitmap imageTemp= getImageFromBuffer(0, 0, (int)getTexture()
				.getContentSize()
				.getWidth(), (int)getTexture().getContentSize().getHeight());		
		return imageTemp												;

	}

	

	/**
	 * Reads rows 0 to y+height-1 starting at column x. For each row i, it copies row i+y into
	 * output row height-i-1, which flips the image vertically; with height 4, row 0 lands in row
	 * 3. Within each pixel, bits 0–7 and 16–23 are swapped and the rest kept, so 0x11223344
	 * becomes 0x11443322.
	 */
	public Bitmap getImageFromBuffer(int x, int y, int width,
			int height)
	{
		int pixels[] 	= new int[(height+y)*width]	;
		int bitmapBuffer[] = new int[width * height] 		;
		IntBuffer pixelBuffer = IntBuffer.wrap(pixels)					;
		pixelBuffer.position(0)											;
		int n;

		CCDirector.gl.glReadPixels(x, 0, width, (y+height), GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, pixelBuffer);

		// Convert RGBA rows to ARGB, flipping the image vertically
		n = 0;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {

				n = ((i + y) * width) + j;
				int pix = pixels[n];

				bitmapBuffer[(height - i - 1) * width + j] =
				// Red
						(pix << 16 & 0xff0000)
						// Blue
								| (pix >> 16 & 0xff)
								// Green and alpha
								| pix & ~0xff00ff;

			}
		}
		Bitmap imageTemp = Bitmap.createBitmap(bitmapBuffer, width, height,
				Bitmap.Config.ARGB_8888);
		return imageTemp;
	}
	

	public void dealloc()
	{
		// Drops the link to the container so this node stops referring to it.
		ccNodeTBMExtensions.setContainer(null)			;
	}

	public void drawInteractionBox(GL10 gl, CGRect rect,
			CGPoint anchorPoint, ccColor3B color)
	{
		// Ignores the rect argument and uses the sprite's bounding box instead.
		ccNodeTBMExtensions.drawInteractionBox(gl, getSprite().getBoundingBox(), anchorPoint, color);
	}
	
	@Override
	public CGPoint convertToNodeSpace(CGPoint point)
	{
		CGPoint result = getSprite().convertToNodeSpace(point)				;
				// Converts through the sprite, then mirrors y against contentSize; with height
				// 200, a y of 50 becomes 150.
				result.y = contentSize.height-result.y						;
		return result														;
	}



	public GISprite getInitialSprite()
	{
		return initialSprite;
	}



	public void setInitialSprite(GISprite initialSprite)
	{
		this.initialSprite = initialSprite;
	}



	@Override
	public CGSize getContentSize()
	{
		return contentSize;
	}



	/**
	 * Replaces only this node's stored size; the superclass is not told.
	 */
	@Override
	public void setContentSize(CGSize contentSize)
	{
		this.contentSize = contentSize;
	}


	public CCNodeTBMExtensions getCcNodeTBMExtensions()
	{
		return ccNodeTBMExtensions;
	}



	/**
	 * Swapping in another instance replaces the container link and highlight state along with it.
	 */
	public void setCcNodeTBMExtensions(
			CCNodeTBMExtensions ccNodeTBMExtensions)
	{
		this.ccNodeTBMExtensions = ccNodeTBMExtensions;
	}

}

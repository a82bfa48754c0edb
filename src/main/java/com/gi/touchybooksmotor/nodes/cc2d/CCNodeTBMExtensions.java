/*
 * Holds per-node state that the cc2d node classes share by composition: the GINodeWrapper
 * container, a highlight flag and a highlight radius, plus OpenGL helpers that draw an interaction
 * box and highlight rings. Nodes forward their container accessors and onEnter here. While
 * needsHighlight is true, a node's draw calls highlightInteractionArea and then
 * increaseHighlightRadius once per draw. Each pass grows the radius from 0 toward a limit based on
 * screen width. Past that limit the radius drops back to 0 and the flag is cleared, so one
 * highlight is a single sweep.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class CCNodeTBMExtensions implements ICCNodeTBMExtensions
{

    /**
     * Starts null and may stay null; onEnterExtended checks for that, but the drawing callers in
     * the node classes read it directly.
     */
    private GINodeWrapper		container 						;
    private String				containerKey					;
    private Boolean				needsHighlightKey				= false;
    private Float				highlightRadiusKey				= 0f;
    private Float				highlightMaxRadius				= 0f;

    /**
     * Part of the radius step in HIGHLIGHT_RADIUS_INCR: the maximum radius is split into
     * HIGHLIGHT_DURATION*25 = 75 steps.
     */
    public static final Integer	HIGHLIGHT_DURATION				= 3;
    
    @Override
    public void onEnterExtended()
    {
        // Sprites made in code (the canvas' fill layer) have no container
        if (container != null) container.onEnter();
    }

    
    @Override
    public GINodeWrapper container()
    {
        return container        ;
    }

    @Override
    public void setContainer(GINodeWrapper container)
    {
        this.container = container  ;
    }

    @Override
    public void setListenToInputs(Boolean inputsEnabled)
    {
    }

    @Override
    public void setNeedsHighlight(Boolean value)
    {
        this.needsHighlightKey = value        ;
    }

    @Override
    public Boolean needsHighlight()
    {
        return needsHighlightKey        ;
    }

    @Override
    public void setHighlightRadius(Float value)
    {
        this.highlightRadiusKey = value     ;
    }

    @Override
    public Float highlightRadius()
    {
        return highlightRadiusKey       ;
    }

    
    /**
     * Worked out from the director's screen size on every call, not cached; for example, a width
     * of 1280 gives 1280/25 = 51.2.
     */
    @Override
    public Float highlightMaxRadius() {
        // Separamos el ancho de la pantalla en 25, y establecemos ese valor como el maximo
    	// radio del highlight
    	return GIDirector.sharedGIDirector().screenSize().width/25f;
    }


    /**
     * Returns the stored field, not the screen-based value that highlightMaxRadius() computes.
     */
    public Float getHighlightMaxRadius() {
		return highlightMaxRadius;
	}

    public Float getHighlightRadiusKey() {
		return highlightRadiusKey;
	}

	/**
	 * Each call adds maxRadius/75 to the radius. With a maximum of 51.2 the step is about 0.683,
	 * so about 75 calls complete one sweep. The first value above the maximum is replaced by 0 and
	 * the flag is cleared instead of being stored.
	 */
	@Override
    public void increaseHighlightRadius()
    {
        Float maxRadius = highlightMaxRadius()                                               ;
        Float radius    = highlightRadius() + HIGHLIGHT_RADIUS_INCR(maxRadius)               ;

        if (radius > highlightMaxRadius())
        {
            radius          = 0f                                                            ;
            setNeedsHighlight(false)                                                        ;
        }

       setHighlightRadius(radius)                                                           ;
    }

    /**
     * Draws the rect's four corners as a closed polygon with line width 2, in the given colour
     * scaled from 0–255 to 0–1 and fully opaque. It then draws a 6-pixel point at the anchor. The
     * line width, colour and point size stay set on gl afterwards.
     */
    @Override
    public void drawInteractionBox(GL10 gl, CGRect rect, CGPoint anchorPoint, ccColor3B color)
    {
        CGPoint[] p1    ;
        p1              = new CGPoint[] 
        		{
        			CGPoint.ccp(rect.origin.x					, rect.origin.y					),
        			CGPoint.ccp(rect.origin.x+rect.size.width	, rect.origin.y					),
        			CGPoint.ccp(rect.origin.x+rect.size.width	, rect.origin.y+rect.size.height),
        			CGPoint.ccp(rect.origin.x					, rect.origin.y+rect.size.height)
        		};
        
        //Dibujo el box
        gl.glLineWidth(2)       ;
        gl.glColor4f(color.r/255f, color.g/255f, color.b/255f, 255f/255f)   ;
        CCDrawingPrimitives.ccDrawPoly(gl, p1, p1.length, true)    ;
        
        //Dibujo el punto
        final Float scaleFactor = CCDirector.sharedDirector().getContentScaleFactor()                           ;
        // The anchor is divided by the content scale factor; for example, at scale 2 an anchor of
        // (100,60) is drawn at (50,30).
        CGPoint point   = CGPoint.make(anchorPoint.x/scaleFactor, anchorPoint.y/scaleFactor)    ;
        
        gl.glPointSize(6)        ;
        CCDrawingPrimitives.ccDrawPoint(gl, point);
    }

    /**
     * Draws three white concentric circles of 100 segments around anchorPoint, with radii
     * radius+2, radius and radius-2 and line widths 2, 3 and 2. Alpha blending is switched on
     * around them, and any exception is printed and swallowed.
     */
    @Override
    public void highlightInteractionArea(GL11 gl, CGPoint anchorPoint)
    {
        try 
        {
            final Float      radius  = highlightRadius()                                                ;
            final ccColor3B  color   = new ccColor3B(21,11,107)                                         ;
            final ccColor3B  color1  = new ccColor3B(177,173,216)                                       ;
            final Float      maxRad  = this.highlightMaxRadius                                          ;
            
            // Single-slot buffers that receive the current blend factors, so they can be put back
            // after drawing.
            IntBuffer	blendSrc			= IntBuffer.allocate(1)	;
            IntBuffer	blendDst			= IntBuffer.allocate(1)	;
            
            gl.glGetIntegerv(GL11.GL_BLEND_SRC, blendSrc);
            gl.glGetIntegerv(GL11.GL_BLEND_DST, blendDst); 

            gl.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            gl.glLineWidth(2f);
            
            gl.glColor4f(1f, 1f, 1f, 1f);
            CCDrawingPrimitives.ccDrawCircle(gl, anchorPoint, radius+2f, 360f, 100, false);
            gl.glLineWidth(3f);
            CCDrawingPrimitives.ccDrawCircle(gl, anchorPoint, radius, 360f, 100, false);
            gl.glLineWidth(2f);
            CCDrawingPrimitives.ccDrawCircle(gl, anchorPoint, radius-2f, 360f, 100, false);
            
            // Restore the previous blend function
            gl.glBlendFunc(blendSrc.get(0), blendDst.get(0));     

        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



	/**
	 * Gives maxRadius/(3*25), the amount that increaseHighlightRadius adds to the radius on each
	 * call.
	 */
	private Float HIGHLIGHT_RADIUS_INCR(Float maxRadius)
    {
        return  (1f * maxRadius)/(HIGHLIGHT_DURATION*25f)	;
    }


}

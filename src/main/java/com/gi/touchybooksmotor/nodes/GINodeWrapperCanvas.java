package com.gi.touchybooksmotor.nodes;

import com.gi.cocos2dgenera.b.b;
import com.gi.touchybooksmotor.actors.TBMActorCanvas;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.nodes.cc2d.GIRenderTexture;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;
import com.gi.touchybooksmotor.utils.TBMImageUtils;

import java.util.HashMap;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * Canvas wrapper behavior. Canvases are different from the other nodes because they will use a rendered texture node
 * to draw the brush in real time, depending on what the user is doing.
 */
public class GINodeWrapperCanvas extends GINodeWrapper implements IGINodeWrapperCanvas{
	
	public static final String TBM_NODE_CANVAS_CONFIG_KEY_INITIAL_IMAGE = "initialImage";
	
	private String						brush;
	private GISprite					brushNode;
	private GISprite					colorFillNode;

	/* Render texture where all the drawing is going to be done. This texture itself will be the internal node. */
	private GIRenderTexture				renderTextureNode;
	private TBMActorCanvas.TBMActorCanvasDrawingMode 	drawingMode;				
	
	/**
	 * Only this constructor sets a starting mode. With the map constructor, drawingMode starts
	 * null, so the first setDrawingMode call always counts as a change.
	 */
	public GINodeWrapperCanvas()
	{
		super();
		
		drawingMode = TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeBrush;
	}
	
	public GINodeWrapperCanvas(HashMap<String, Object> _nodeAttributes) 
	{
		super(_nodeAttributes);
		
	}
	
	// Lifecycle --------------------------------------------------------------------------------------------------------------------------------- 
	
	@Override
	public CCNode createCC2DNodeFromData(HashMap<String, Object> _nodeAttributes)
	{
		GIEbookModelLocator model 	= GIEbookModelLocator.sharedGIEbookModelLocator();
		String path 				= null;
		String completeFile			= null;
		GIRenderTexture renderTex	= null;
		
		// Render texture with initial image
		Object canvasBG = _nodeAttributes.get(TBM_NODE_CANVAS_CONFIG_KEY_INITIAL_IMAGE);
		// An initialImage that resolves seeds the render texture with that image. Otherwise a
		// blank render texture is sized from the "image" file. If neither resolves, renderTex
		// is sized from the canvas sprite below.
		if(canvasBG != null)
		{
			completeFile = model.completeFile((String)canvasBG, "png");
			path = model.pathForResource(completeFile, ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
		}
		
		if(path != null && TBMImageUtils.getCGSizeFromImage(path) != null)
		{
			renderTex = new GIRenderTexture(path);
		}
		else
		{
			canvasBG = _nodeAttributes.get("image");
			CGSize size = null;
			if(canvasBG != null) 
			{
				completeFile 	= model.completeFile((String)canvasBG, "png");
				path 			= model.pathForResource(completeFile, ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
				size 			= TBMImageUtils.getCGSizeFromImage(path);
				if(size != null)
				{
					renderTex	= new GIRenderTexture(size);
				}
			}
		}

		// Read the canvas image as a sprite to get its size
		GISprite wrapper = TBMImageUtils.readGISpriteFromPath((String) canvasBG);
		GICoordinateScaler.sharedGICoordinateScaler();
		// Divides out the scene scale; for example, a scene scale of 2 gives the sprite a scale of
		// 0.5.
		wrapper.setScale(1.0f / GICoordinateScaler.getScaleCCScene());
		
		// Use the sprite's size as the texture rectangle of the rendered texture node
		CGSize wrapperSize = wrapper.getContentSize();
		if(renderTex == null)
		{
			renderTex = new GIRenderTexture(wrapperSize);
		}
		// The texture rect starts at the origin and spans the sprite's content size.
		renderTex.getSprite().setTextureRect(0.0f, 
											 0.0f, 
											 wrapperSize.width, 
											 wrapperSize.height,
											 Boolean.valueOf(false));
		
		return renderTex;
	}
	
	@Override
	public void setCc2dNode(CCNode _node) 
	{
		assert (_node instanceof GIRenderTexture) : "Invalid node";
		
		super.setCc2dNode(_node);
		
		// This cast throws ClassCastException even when assertions are off.
		renderTextureNode = (GIRenderTexture) _node;
	}
	
	// Node modification actions --------------------------------------------------------------------------------------------------------------------------------- 
	
	@Override
	public void drawPointsData(CGPoint[] _points, ccColor3B _color, TBMActorCanvas.TBMActorCanvasDrawingMode _drawingMode)
	{
		// This must run first. colorFillNode exists only while the mode is Fill, so this method
		// expects the Fill mode.
		setDrawingMode(_drawingMode);
		
		// Set the blend mode for the texture
		colorFillNode.setBlendFunc(blendingFunctionForDrawingMode(_drawingMode));
		
		// Brush configuration
		b brush = (b) colorFillNode.getTexture();
        // Every point is written fully opaque (alpha 255). The texture call with no arguments runs
        // once, after all points.
        for (CGPoint point : _points) {
            brush.a(point, ccColor4B.ccc4(_color.r, _color.g, _color.b, 255));
        }
		brush.a();
	}
	
	@Override
	public void drawImage(String brush, List<CGPoint> points, ccColor3B color, TBMActorCanvas.TBMActorCanvasDrawingMode drawingMode) 
	{
		drawImage(brush, points, color, Float.valueOf(1.0f), drawingMode);
	}

	@Override
	public void drawImage(String brush, List<CGPoint> points, ccColor3B color, Float scale, TBMActorCanvas.TBMActorCanvasDrawingMode drawingMode) 
	{
		// Set the current pencil shape
		setBrush(brush);
		
		// Set the blend mode for the texture
		setDrawingMode(drawingMode);
		
		// Brush configuration
		GISprite brushNode = this.brushNode;

		GICoordinateScaler.sharedGICoordinateScaler();
		float sceneScale = GICoordinateScaler.getScaleCCScene();
		// The brush scale undoes the scene scale, then applies the caller's scale: a scene scale
		// of 2 and a scale of 1.5 give 0.75.
		brushNode.setScale(1.0f / sceneScale * scale);
		
		// Set the render texture to begin saving to
		renderTextureNode.begin();
		for (CGPoint point : points)
		{
			// Since the brush is a sprite, it must be "visited" by the GIRenderTexture in order to call its "draw" method
			brushNode.setAnchorPoint(CGPoint.make(0.5f, 0.5f));
			brushNode.setColor(color);
			brushNode.setBlendFunc(blendingFunctionForDrawingMode(drawingMode));
			CGPoint convertedPoint = this.convertToNodeSpace(point);
			// Node-space points are divided by the scene scale to match texture pixels: (200, 100)
			// at a scale of 2 becomes (100, 50).
			convertedPoint.x /= sceneScale;
			convertedPoint.y /= sceneScale;
			brushNode.setPosition(convertedPoint);
			
			// Display the brush at the point
			brushNode.visit(CCDirector.gl);
		}
		// Close the render texture to send it to process and put in the canvas
		renderTextureNode.end();
	}
		
	public void reset()
	{
		// Clears to fully transparent before resetting.
		renderTextureNode.clear(0.0f,0.0f,0.0f,0.0f);
		renderTextureNode.reset(CCDirector.gl);
	}
	
	// Getters and setters --------------------------------------------------------------------------------------------------------------------------------- 
	
	public void setBrush(String brush)
	{
		// This is a reference comparison, so an equal name held in a different String object
		// reloads the sprite.
		if(brush == this.brush){
			return;
		}
		
		this.brush = null;
		this.brushNode = null;
		
		this.brush = brush;
		
		this.brushNode = TBMImageUtils.readGISpriteFromPath(brush);
	}
	
	public void setDrawingMode(TBMActorCanvas.TBMActorCanvasDrawingMode _drawingMode)
	{
		// Returning on the same mode keeps the fill layer from being flushed or rebuilt twice.
		if(_drawingMode == drawingMode)
		{
			return;
		}
		
		TBMActorCanvas.TBMActorCanvasDrawingMode prevDrawingMode = drawingMode;
		
		drawingMode = _drawingMode;
		
		// When leaving fill mode, render the filled texture into the render texture
		if(TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeFill == prevDrawingMode)
		{
			GISprite canvas = new GISprite(colorFillNode.getTexture());
			canvas.setPosition(CGPoint.zero());
			canvas.setAnchorPoint(CGPoint.zero());

			renderTextureNode.begin();
			colorFillNode.setBlendFunc(blendingFunctionForDrawingMode(TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeFill));
			canvas.visit(CCDirector.gl);
			renderTextureNode.end();
			
			this.colorFillNode.removeFromParentAndCleanup(true);
            this.colorFillNode = null;
		}
		
		if(TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeFill == _drawingMode)
		{
			// Entering Fill snapshots the current render texture into a new texture, shown as a
			// child centered at the origin.
			b tex = new b();
			tex.initWithImage(renderTextureNode.getImageFromBuffer());
			this.colorFillNode = new GISprite(tex);
			this.colorFillNode.setAnchorPoint(CGPoint.make(0.5f, 0.5f));
			
			this.colorFillNode.setPosition(CGPoint.zero());
			
			renderTextureNode.addChild(colorFillNode);
		}
	}
	
	/** Blending function for the given drawing mode.*/
	private ccBlendFunc blendingFunctionForDrawingMode(TBMActorCanvas.TBMActorCanvasDrawingMode _drawingMode) 
	{
		ccBlendFunc blendFunct;
		
		// These are OpenGL blend factors. Reveal uses GL_ZERO for the source and
		// GL_ONE_MINUS_SRC_ALPHA for the destination, so the brush color is dropped and existing
		// pixels fade where the brush is opaque. Other modes use GL_ONE over
		// GL_ONE_MINUS_SRC_ALPHA.
		switch (_drawingMode) 
		{
			case TBMActorCanvasDrawingModeReveal:
				blendFunct = new ccBlendFunc(0, 0x0303);
		        break;
			default:
				blendFunct = new ccBlendFunc(1, 0x0303);
				break;
		}
		return blendFunct ;
	}

	public GIRenderTexture getRenderTextureNode() {
		return renderTextureNode;
	}
}

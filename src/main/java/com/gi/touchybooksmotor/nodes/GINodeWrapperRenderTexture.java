/*
 * Builds the render-texture node for this wrapper from its configuration data. The texture is
 * seeded from the "initialImage" file when that file resolves to a readable image. Otherwise it is
 * an empty texture sized to the required "image" file, and null when neither file yields a size.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.nodes.cc2d.GIRenderTexture;
import com.gi.touchybooksmotor.utils.TBMImageUtils;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class GINodeWrapperRenderTexture extends GINodeWrapper implements IGINodeWrapperRenderTexture {

	/** Key for finding the initial image to render by default */
	public static final String TBM_NODE_RENDERTEXTURE_CONFIG_KEY_INITIAL_IMAGE = "initialImage";
	
	public GINodeWrapperRenderTexture(HashMap<String, Object> data) {
		super(data);
	}
	
	public CCNode createCC2DNodeFromData(HashMap<String, Object> data) {
		
		GIEbookModelLocator model = GIEbookModelLocator.sharedGIEbookModelLocator();
		String imageName = (String)data.get(GINodeWrapperProtected.TBM_NODE_CONFIG_KEY_IMAGE);
		// The check only runs when Java assertions are enabled; otherwise a missing image name
		// goes on into the lookup below.
		assert(imageName != null) : "RenderTexture node must have a texture file";
	    String initialFileName = (String)data.get(TBM_NODE_RENDERTEXTURE_CONFIG_KEY_INITIAL_IMAGE);
	    String initialImagePath;
		if (initialFileName == null) { 
			initialImagePath = null;
		} else {
			initialImagePath = model.pathForResource(model.completeFile(initialFileName, "png"),
					ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
		}
	  	//Create render texture
	  	GIRenderTexture rTexture;
		// The size probe makes an initial image that cannot be read fall back to the empty,
		// image-sized texture instead of being used.
		if (initialImagePath != null && TBMImageUtils.getCGSizeFromImage(initialImagePath) != null) {
	  		rTexture = new GIRenderTexture(initialImagePath);
	  	}
	  	else {
			String imagePath = model.pathForResource(model.completeFile(imageName, "png"),
					ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
			//texture size taken from the image
	        CGSize textureSize = TBMImageUtils.getCGSizeFromImage(imagePath);
	        // When the main image's size cannot be read either, no node is produced and null is
	        // returned.
	        if (textureSize != null) {
	        	rTexture = new GIRenderTexture(textureSize);
	        } else {
	        	rTexture = null;
	        }
	  	}
		return rTexture;
	}
}

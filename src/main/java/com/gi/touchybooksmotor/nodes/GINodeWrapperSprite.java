/*
 * Builds the cocos2d sprite for a sprite node from its configuration map, choosing among three
 * cases: an image inside a named sprite sheet, a standalone image file with an optional pixel
 * format, or an empty sprite when no image is given. The created node is returned to the caller,
 * and only the sprite-sheet case also records the sheet name on the wrapper.
 */
package com.gi.touchybooksmotor.nodes;

import android.util.Log;

import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;
import com.gi.touchybooksmotor.tools.ValidatorFields;
import com.gi.touchybooksmotor.utils.TBMImageUtils;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;

public class GINodeWrapperSprite extends GINodeWrapper implements IGINodeWrapperSprite {
	
	/**
	 * Config keys
	 */
	public static final String TBM_NODE_SPRITE_CONFIG_KEY_SPRITESHEET = "spriteSheet";
    public static final String TBM_NODE_SPRITE_CONFIG_KEY_TEXTURE_PIXEL_FORMAT = "texturePixelFormat";
	
	public GINodeWrapperSprite() {
		super();
	}
	
	public GINodeWrapperSprite(HashMap<String, Object> configuration) {
		super(configuration);
	}

	@Override
	public CCNode createCC2DNodeFromData(HashMap<String, Object> configuration) {
		CCNode newNode;
		
		String spriteSheetName = (String) configuration.get(TBM_NODE_SPRITE_CONFIG_KEY_SPRITESHEET);
		String filepath = (String) configuration.get("image");
		
		// Both keys must pass validation. A sheet name given without an image falls through to the
		// empty-sprite branch.
		if (ValidatorFields.isStringValid(spriteSheetName) && ValidatorFields.isStringValid(filepath)) {
			try {
				GISprite sprite = new GISprite(filepath, true);
				this.spriteSheetName = spriteSheetName;
				newNode = sprite;
			} catch (NullPointerException e) {
				Log.e(GINodeFactory.class.getSimpleName(), "Texture " + filepath + " (include in spritesheet) not found in this scene");
				newNode = null;
			}
		} else if (ValidatorFields.isStringValid(filepath)) {
			String texturePixelFormatString = (String) configuration.get(TBM_NODE_SPRITE_CONFIG_KEY_TEXTURE_PIXEL_FORMAT);
			if (texturePixelFormatString != null) {
				// This runs before the image is read, and the same filepath is passed to both
				// calls.
				GIDirector.sharedGIDirector().setTexturePixelFormatFromString(texturePixelFormatString, filepath);
			}
			newNode = TBMImageUtils.readGISpriteFromPath(filepath);
		} else {
			newNode = new GISprite();
		}
		
		return newNode;
	}
	
}

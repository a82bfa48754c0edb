/*
 * Creates the cocos2d sprite-sheet node for a sprite-sheet wrapper from configuration. The "name"
 * entry is completed with a png extension and resolved to an image path. Capacity defaults to a
 * constant unless a "capacity" string overrides it, and an optional pixel format is registered for
 * that path. The texture is then loaded according to where the facade says resources live: assets,
 * external storage or expansion files. The node is handed to setCc2dNode rather than returned, and
 * the method returns null in every case.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.cc2d.GISpriteSheet;
import com.gi.touchybooksmotor.utils.TBMImageUtils;
import com.gi.touchybooksmotor.utils.TBMParserUtils;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

public class GINodeWrapperSpriteSheet extends GINodeWrapper implements IGINodeWrapperSpriteSheet {
	
	/**
	 * Config keys
	 */
	private static final String TBM_NODE_SPRITESHEET_CONFIG_KEY_NAME = "name";
	private static final String TBM_NODE_SPRITESHEET_CONFIG_KEY_CAPACITY = "capacity";
	private static final String TBM_NODE_SPRITESHEET_CONFIG_KEY_TEXTURE_PIXEL_FORMAT = "texturePixelFormat";
	
	public GINodeWrapperSpriteSheet(HashMap<String, Object> configuration) {
		super(configuration);
	}
	
	@Override
	public CCNode createCC2DNodeFromData(HashMap<String, Object> configuration) {
        Integer capacityInt;

        GIEbookModelLocator gmLocator = GIEbookModelLocator.sharedGIEbookModelLocator();
        String filename = (String) configuration.get(TBM_NODE_SPRITESHEET_CONFIG_KEY_NAME);
        capacityInt = GITBMacros.GITB_DEFAULT_SPRITESHEET_CAPACITY;
        String capacity = (String) configuration.get(TBM_NODE_SPRITESHEET_CONFIG_KEY_CAPACITY);
        // A present value replaces the default with the integer parsed from that string; an absent
        // key keeps the default.
        if (capacity != null) {
            capacityInt = TBMParserUtils.integerFromString(capacity);
        }
        String filepath = gmLocator.pathForResource(gmLocator.completeFile(filename, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
        String texturePixelFormatString = (String) configuration.get(TBM_NODE_SPRITESHEET_CONFIG_KEY_TEXTURE_PIXEL_FORMAT);
        if (texturePixelFormatString != null) {
            GIDirector.sharedGIDirector().setTexturePixelFormatFromString(texturePixelFormatString, filepath);
        }
        GISpriteSheet newSpriteSheet = null;
        // In the two storage cases, a failure while loading the texture or building the sheet
        // prints the stack trace and leaves newSpriteSheet null. Any other location also leaves it
        // null.
        switch (TBMFacade.sharedTBMFacade().getLocationResources()) {
        case In_assets:
        	newSpriteSheet = new GISpriteSheet(filepath, capacityInt);
        	break;
        case In_external_storage:
        	try {
				CCTexture2D texture = TBMImageUtils.getTextureFromExternalPath(filepath);
				newSpriteSheet = new GISpriteSheet(texture, filepath, capacityInt);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	break;
        case In_expansion_files:
        	try {
				CCTexture2D texture = TBMImageUtils.getTextureFromExpansionFile(filepath);
				newSpriteSheet = new GISpriteSheet(texture, filepath, capacityInt);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	break;
        default:
        	break;
        }
        // When no sheet was built, the wrapper's current node is left as it was.
        if (newSpriteSheet != null) {
        	setCc2dNode(newSpriteSheet);
        }
        return null;
	}
	
}

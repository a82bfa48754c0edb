/*
 * Wraps a full-screen scene node. createCC2DNodeFromData sizes it to the director's cached screen
 * size, fills it with the "bgColor" colour when given, and turns on touch input.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.cc2d.GISceneNode;
import com.gi.touchybooksmotor.utils.TBMParserUtils;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class GINodeWrapperScene extends GINodeWrapper implements IGINodeWrapperScene {

	public static final String TBM_NODE_SCENE_CONFIG_KEY_BACKGROUND_COLOR = "bgColor";
	
	public GINodeWrapperScene(HashMap<String, Object> data) {
		super(data);
	}
	
	public CCNode createCC2DNodeFromData(HashMap<String, Object> data){
		
        //screen size cached in the director
        CGSize contentSize = GIDirector.sharedGIDirector().screenSize();
        
        String colorStr = (String)data.get(TBM_NODE_SCENE_CONFIG_KEY_BACKGROUND_COLOR);
		// Without "bgColor", the colour is r=255, g=0, b=0, a=0: red with zero alpha.
		ccColor4B color = ccColor4B.ccc4(255, 0, 0, 0);
        if(colorStr != null){
        	color = TBMParserUtils.colorFromString(colorStr);
        }
        
		GISceneNode scn = new GISceneNode(color, contentSize.width, contentSize.height);
 		//the scene node listens to touch events
		scn.setIsTouchEnabled(true);
		return scn;
 
	}
}

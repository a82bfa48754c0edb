/*
 * Touchable sprite button that hands itself to the coloring scene as the selected drawing mode
 * when touched. The mode name comes from the drawingModeName property. setScene casts the scene to
 * TBMSceneGameColoring and registers the actor as a control, which has to happen before a touch.
 */
package com.gi.touchybooksmotor.games.coloring;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

/**
 * Coloring game drawing mode actor class
 * 
 * Config keys:
 * drawingModeName
 * 
 * Actions:
 * touch
 */

public class TBMActorGameColoringDrawingMode extends TBMActorGame implements ITBMActorGameColoringDrawingMode {
	private static final String TBM_ACTOR_GAME_COLORING_COLOR_CONFIG_KEY_DRAWING_MODE = "drawingModeName";
	
	// Game scene
	private TBMSceneGameColoring coloringScene;
	
	// Properties
	private String drawingModeName;
	
	public TBMActorGameColoringDrawingMode(String actorName, HashMap<String, Object> properties) {
		super(actorName, properties);
		
		// Populate
		drawingModeName = (String)properties.get(TBMActorGameColoringDrawingMode.TBM_ACTOR_GAME_COLORING_COLOR_CONFIG_KEY_DRAWING_MODE);
		
		// Set to touchable
		this.touchable = true;
	}
	
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> data) {
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSprite, data);
	}
	
	@Override
	public void runActionNamed(String actionName) {
		// Touch selects this mode; other names go to the base actor, and a null name throws.
		if(actionName.equalsIgnoreCase("touch")) {
			coloringScene.setSelectedDrawingMode(this);
		}
		else {
			super.runActionNamed(actionName);
		}
	}
	
	@Override
	public void setScene(GIScene scene) {
		super.setScene(scene);
		
		// Init
		coloringScene = (TBMSceneGameColoring)scene;
		
		coloringScene.registerControlActor(this);
	}

	public String getDrawingModeName() {
		return drawingModeName;
	}

	public void setDrawingModeName(String drawingModeName) {
		this.drawingModeName = drawingModeName;
	}
}

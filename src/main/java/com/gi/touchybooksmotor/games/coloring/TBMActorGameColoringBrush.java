/*
 * Touchable sprite button in a coloring scene that makes itself the scene's selected brush when
 * touched. Its brush name and drawOnDragging flag come from the properties map. setScene casts the
 * scene to TBMSceneGameColoring and registers the actor as a control, so it must run before any
 * touch action, which uses the stored scene.
 */
package com.gi.touchybooksmotor.games.coloring;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

/**
 * Coloring game actor class
 * 
 * Config keys:
 * brushName
 * drawOnDragging
 * 
 * Actions:
 * touch
 */

public class TBMActorGameColoringBrush extends TBMActorGame implements ITBMActorGameColoringBrush {
	private static final String TBM_ACTOR_GAME_COLORING_BRUSH_CONFIG_KEY_BRUSH_NAME = "brushName";
	private static final String TBM_ACTOR_GAME_COLORING_BRUSH_CONFIG_KEY_DRAW_ON_DRAGGING = "drawOnDragging";
	
	// Game scene
	private TBMSceneGameColoring coloringScene;
	
	// Properties
	private String brushName;
	/**
	 * Set to true in the constructor and replaced only when the drawOnDragging key is present.
	 */
	private Boolean drawOnDragging;
	
	public TBMActorGameColoringBrush(String actorName, HashMap<String, Object> properties) {
		super(actorName, properties);
		
		// Set to touchable
		this.touchable = true;
		
		// Populate properties
		drawOnDragging = true;
		
		Object currentDrawName = properties.get(TBMActorGameColoringBrush.TBM_ACTOR_GAME_COLORING_BRUSH_CONFIG_KEY_BRUSH_NAME);
		// A missing brushName key leaves the field null.
		if(currentDrawName != null) {
			brushName = (String)currentDrawName;
		}
		
		Object currentDrawOnDraggingObj = properties.get(TBMActorGameColoringBrush.TBM_ACTOR_GAME_COLORING_BRUSH_CONFIG_KEY_DRAW_ON_DRAGGING);
		// The value is cast to Boolean, so a string such as "false" throws ClassCastException
		// instead of being parsed.
		if(currentDrawOnDraggingObj != null) {
			drawOnDragging = (Boolean)currentDrawOnDraggingObj;
		}
	}
	
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> data) {
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSprite, data);
	}
	
	@Override
	public void runActionNamed(String actionName) {
		// The action name must not be null, since equalsIgnoreCase is called on it. Names other
		// than touch go to the base actor, so success and fail still play.
		if(actionName.equalsIgnoreCase("touch")) {
			coloringScene.setSelectedBrush(this);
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

	public String getBrushName() {
		return brushName;
	}

	public void setBrushName(String brushName) {
		this.brushName = brushName;
	}

	public Boolean getDrawOnDragging() {
		return drawOnDragging;
	}

	public void setDrawOnDragging(Boolean drawOnDragging) {
		this.drawOnDragging = drawOnDragging;
	}
}

/*
 * Touchable sprite button that hands itself to the coloring scene as the selected color when
 * touched. The color string is read once from the drawingColor property and kept as given.
 * setScene casts the scene to TBMSceneGameColoring and registers the actor as a control, which has
 * to happen before a touch.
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
 * drawingColor
 * 
 * Actions:
 * touch
 */

public class TBMActorGameColoringColor extends TBMActorGame implements ITBMActorGameColoringColor {
	private static final String TBM_ACTOR_GAME_COLORING_COLOR_CONFIG_KEY_COLOR = "drawingColor";
	
	// Game scene
	private TBMSceneGameColoring coloringScene;
	
	// Properties
	private String color;
	
	public TBMActorGameColoringColor(String actorName, HashMap<String, Object> properties) {
		super(actorName, properties);
		
		// Populate
		Object colorObj = properties.get(TBMActorGameColoringColor.TBM_ACTOR_GAME_COLORING_COLOR_CONFIG_KEY_COLOR);
		// The assert checks only when assertions are enabled; otherwise a missing drawingColor
		// leaves color null.
		assert(colorObj != null) : "BrushColor can't be nil";
		
		color = (String)colorObj;
		
		// Set to touchable
		this.touchable = true;
	}
	
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> data) {
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSprite, data);
	}
	
	@Override
	public void runActionNamed(String actionName) {
		// Touch selects this color; other names go to the base actor, and a null name throws.
		if(actionName.equalsIgnoreCase("touch")) {
			coloringScene.setSelectedColor(this);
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

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}

/*
 * Touchable sprite button that hands itself to the coloring scene as the selected brush scale when
 * touched. The scale is parsed once from the brushScale property. setScene casts the scene to
 * TBMSceneGameColoring and registers the actor as a control, which has to happen before a touch.
 */
package com.gi.touchybooksmotor.games.coloring;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

/**
 * Coloring game brush scale actor class
 * 
 * Config keys:
 * brushScale
 * 
 * Actions:
 * touch
 */

public class TBMActorGameColoringBrushScale extends TBMActorGame implements ITBMActorGameColoringBrushScale {
	private static final String TBM_ACTOR_GAME_COLORING_BRUSH_SCALE_KEY_BRUSHSCALE = "brushScale";
	
	// Game scene
	private TBMSceneGameColoring coloringScene;
	
	// Properties
	private Float brushScale;
	
	public TBMActorGameColoringBrushScale(String actorName, HashMap<String, Object> properties) {
		super(actorName, properties);
		
		// Populate
		Object brushScaleObj = properties.get(TBMActorGameColoringBrushScale.TBM_ACTOR_GAME_COLORING_BRUSH_SCALE_KEY_BRUSHSCALE);
		// This checks only when assertions are enabled; otherwise a missing key reaches the cast
		// and parse below.
		assert(brushScaleObj != null) : String.format("Brush scale not fund for actor: %s", actorName);
		
		// The property must be a numeric string: "1.5" gives 1.5f, a non-numeric string throws
		// NumberFormatException, and a non-String value throws ClassCastException.
		brushScale = Float.parseFloat((String)brushScaleObj);
		
		// Set to touchable
		this.touchable = true;
	}
	
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> data) {
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSprite, data);
	}
	
	@Override
	public void runActionNamed(String actionName) {
		// Other action names reach the base actor; a null name throws here.
		if(actionName.equalsIgnoreCase("touch")) {
			coloringScene.setSelectedBrushScale(this);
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

	public Float getBrushScale() {
		return brushScale;
	}

	public void setBrushScale(Float brushScale) {
		this.brushScale = brushScale;
	}
}

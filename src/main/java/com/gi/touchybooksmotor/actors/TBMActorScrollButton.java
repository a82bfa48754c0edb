/*
 * A button actor that keeps the image name from its config and, when asked to switch to the
 * "highlight" texture, loads that image name with "_touch" appended instead; any other texture
 * name passes to the parent unchanged.
 */
package com.gi.touchybooksmotor.actors;

import java.util.HashMap;

public class TBMActorScrollButton extends GIActor implements ITBMActorScrollButton {
	// ----------------------------------------------------------------------
	// Public class constants
	// ----------------------------------------------------------------------
	public static final String TBM_ACTOR_SCROLL_BUTTON_HIGHLIGHT_SUFFIX = "_touch";
	public static final String TBM_ACTOR_SCROLL_BUTTON_TEXTURE_HIGHLIGHT = "highlight";
	
	// ----------------------------------------------------------------------
	// Private properties	
	// ----------------------------------------------------------------------
	private String textureName;
	
	// ----------------------------------------------------------------------
	// Public methods
	// ----------------------------------------------------------------------
	public TBMActorScrollButton(String name, HashMap<String, Object> attr) {
		super(name, attr);
		
		// Stored once so highlighting can derive its texture later, e.g. an image "door"
		// highlights as "door_touch".
		textureName = (String)attr.get("image");
	}
	
	// ----------------------------------------------------------------------
	// (Overriden) public methods
	// ----------------------------------------------------------------------
	public void changeTexture(String textureName) {
		// Mappings
		textureName = textureName.equalsIgnoreCase(TBM_ACTOR_SCROLL_BUTTON_TEXTURE_HIGHLIGHT) ? 
				String.format("%s%s", this.textureName, TBM_ACTOR_SCROLL_BUTTON_HIGHLIGHT_SUFFIX) :
				textureName;
		
		// The parameter shadows the field, so the mapped name goes to the parent while
		// this.textureName keeps the base image; the match ignores case, so "HIGHLIGHT" maps too.
		super.changeTexture(textureName);
	}

}

/*
 * Declares a hook by which an actor builds its node wrapper from a configuration map.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

public interface IGIActorProtected {
	
	/**
	 * GIScene's version of this method asks the node factory for a scene-type node.
	 */
	public GINodeWrapper createNodeFromData(HashMap<String, Object> data);

}

/*
 * A label actor that keeps all of its parent's behaviour and changes only how its node is built,
 * asking the shared node factory for a text-label node made from the same attribute map.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

public class TBMActorTextLabel extends TBMActorLabel {
	// ---------------------------------------------------------------------------------------------
	// Public methods
	// ---------------------------------------------------------------------------------------------
	public TBMActorTextLabel(String name, HashMap<String, Object> attr) {
		super(name, attr);
	}
	
	public TBMActorTextLabel(String name) {
		super(name);
	}

	// ---------------------------------------------------------------------------------------------
	// (Overriden) GIActor methods
	// ---------------------------------------------------------------------------------------------
	public GINodeWrapper createNodeFromData(HashMap<String, Object> attr) {
		// The attribute map is handed to the factory as is, so any reading of its keys for the
		// label happens there.
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeTextLabel, attr);
	}
	
}

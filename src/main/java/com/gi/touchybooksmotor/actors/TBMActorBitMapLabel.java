/*
 * Label actor whose node is a bitmap label made by the shared node factory; text reading and
 * writing come unchanged from TBMActorLabel.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

public class TBMActorBitMapLabel extends TBMActorLabel {

	public TBMActorBitMapLabel(String a_name, HashMap<String, Object> a_data) {
		super(a_name, a_data);
	}

	public TBMActorBitMapLabel(String a_data) {
		super(a_data);
	}

	/**
	 * Replaces the parent's null-returning hook, so the same config map yields an actual node
	 * here.
	 */
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> a_data) {
		return GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeBitMapLabel, a_data);
	}
}

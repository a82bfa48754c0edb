package com.gi.touchybooksmotor.nodes;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;

/**
 * Base of every node wrapper: the data constructor builds the cocos2d node, attaches it and
 * applies the node keys of the data.
 */
public class GINodeWrapper extends GINodeWrapperProtected implements IGINodeWrapper {

	public GINodeWrapper() {
	}

	public GINodeWrapper(HashMap<String, Object> data) {
		CCNode node = createCC2DNodeFromData(data);
		if (node != null) {
			setCc2dNode(node);
		}
		configureFromData(data);
	}
}

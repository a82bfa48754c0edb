/*
 * Base label actor that reads and writes text by casting its node to GINodeWrapperTextLabel; it
 * builds no node from data itself.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.nodes.GINodeWrapperTextLabel;

import java.util.HashMap;

public class TBMActorLabel extends GIActor implements ITBMActorLabel {

	public TBMActorLabel(String a_name, HashMap<String, Object> a_data) {
		super(a_name,a_data);
	}
	
	public TBMActorLabel(String a_name) {
		super(a_name);
	}

	/**
	 * Returns null, so a node for this class must come from a subclass override.
	 */
	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> a_data) {
		return null;
	}

	/**
	 * Fails with ClassCastException when the node is not a GINodeWrapperTextLabel.
	 */
	@Override
	public void setText(String a_data) {
		((GINodeWrapperTextLabel)node).setText(a_data);
	}

	@Override
	public String getText() {
		return ((GINodeWrapperTextLabel)node).text();
	}

}

/*
 * Label node that keeps its own container reference and forwards onEnter to it; it reports no need
 * for highlight and ignores the input-listening switch.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGSize;

public class GITextNode extends CCLabel implements IGITextNode, IGIcc2dNode {

	private GINodeWrapper container;

	public GITextNode(CharSequence string, CGSize dimensions, TextAlignment alignment, String name, float size) {
		super(string, dimensions, alignment, name, size);
	}

	public GINodeWrapper getContainer() {
		return this.container;
	}

	public void setContainer(GINodeWrapper container) {
		this.container = container;
	}

	public void setListenToInputsEnabled(Boolean listentToInputs) {
	}

	public boolean needsHiglight() {
		return false;
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// The container must be set before the node enters the scene, or this call throws.
		this.container.onEnter();
	}

}

/*
 * A cocos2d node linked to its GINodeWrapper container, with input listening that can be switched
 * on or off.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

public interface IGIcc2dNode {

	GINodeWrapper getContainer();

	void setContainer(GINodeWrapper container);

	void setListenToInputsEnabled(Boolean enabled);
}

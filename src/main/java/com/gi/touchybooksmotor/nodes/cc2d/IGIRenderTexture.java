/*
 * Contract for a render-texture node that keeps a container link, exposes interaction-box display
 * settings and can be reset through GL.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.ccColor3B;

public interface IGIRenderTexture {

	public GINodeWrapper getContainer();
	public void setContainer(GINodeWrapper container);

	public ccColor3B interactionBoxColor();
	public Boolean isInteractionBoxVisible();

	public void reset(GL10 gl);

}

/*
 * Contract for the helper object that GI nodes use for container ownership, onEnter handling and
 * highlight drawing. In GISpriteSheet.draw, needsHighlight gates the highlight pass,
 * highlightInteractionArea runs once per sprite, and increaseHighlightRadius runs once afterwards.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public interface ICCNodeTBMExtensions {

	public GINodeWrapper container();
	public void setContainer(GINodeWrapper container);

	public void onEnterExtended();

	public Boolean needsHighlight();
	public void setListenToInputs(Boolean listen);

	public Float highlightRadius();
	public void setHighlightRadius(Float highLightRadius);
	public void increaseHighlightRadius();
	public void setNeedsHighlight(Boolean needsHighlight);
	public Float highlightMaxRadius();

	public void drawInteractionBox(GL10 gl, CGRect interactionBox, CGPoint anchorPointInPixels, ccColor3B boxColor);
	public void highlightInteractionArea(GL11 gl, CGPoint position);

}

/*
 * Drawing operations for a canvas node: render an array of points, or an image file with a list of
 * points, each with a color and drawing mode; one overload adds a line width.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.actors.TBMActorCanvas;

import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public interface IGINodeWrapperCanvas {
	
	public void drawPointsData(CGPoint[] pointsData, ccColor3B color, TBMActorCanvas.TBMActorCanvasDrawingMode mode);
	public void drawImage(String filepath, List<CGPoint> pointsData, ccColor3B color, TBMActorCanvas.TBMActorCanvasDrawingMode mode);
	public void drawImage(String filepath, List<CGPoint> pointsData, ccColor3B color, Float lineWidth, TBMActorCanvas.TBMActorCanvasDrawingMode mode);

}

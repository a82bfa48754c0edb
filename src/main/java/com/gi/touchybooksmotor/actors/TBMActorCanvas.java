package com.gi.touchybooksmotor.actors;

import android.graphics.BitmapFactory;

import com.gi.cocos2dgenera.b.b;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.inputs.GIInput;
import com.gi.touchybooksmotor.modules.SRTReader;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.nodes.GINodeWrapperCanvas;
import com.gi.touchybooksmotor.utils.TBMParserUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;
import org.cocos2d.utils.PlistParser;

/**
 * This actor allow to draw on a canvas over a sprite.
 */
public class TBMActorCanvas extends GIActor implements ITBMActorCanvas {

	/**
	 * Possible drawing modes
	 */
	public enum TBMActorCanvasDrawingMode {
		TBMActorCanvasDrawingModeNone, TBMActorCanvasDrawingModeBrush, TBMActorCanvasDrawingModeFill, TBMActorCanvasDrawingModeReveal
	}

	public static final String		TBM_ACTOR_CANVAS_CONFIG_KEY_TEMPLATE							= "image";
	public static final String		TBM_ACTOR_CANVAS_CONFIG_KEY_DEFAULT_BRUSH						= "defaultBrush";
	public static final String		TBM_ACTOR_CANVAS_CONFIG_KEY_DEFAULT_COLOR						= "defaultColor";
	public static final String		TBM_ACTOR_CANVAS_CONFIG_KEY_DEFAULT_DRAWING_MODE				= "defaultDrawingMode";
	/**
	 * Sentinel point with both coordinates at the maximum float value, outside any real touch
	 * position.
	 */
	public static final CGPoint		CG_POINT_NULL													= CGPoint.make(GITBMacros.GITB_MAX_FLOAT_VALUE, GITBMacros.GITB_MAX_FLOAT_VALUE);

	/**
	 * Color of the inner border of the texture
	 */
	public static final ccColor4F	BORDER_COLOR													= ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 255));

	/**
	 * Scene name first, then actor name; scene "page3" and actor "canvas1" give
	 * "page3_canvas1_colors_map" before the locator adds the plist extension.
	 */
	public static final String		COLOR_MAP_FILE_PATTERN											= "%s_%s_colors_map";

	public static final String		TBM_ACTOR_CANVAS_DRAWIN_MODE_BRUSH_NAME							= "TBMActorCanvasDrawingModeBrush";

	public static final String		TBM_ACTOR_CANVAS_DRAWIN_MODE_FILL_NAME							= "TBMActorCanvasDrawingModeFill";

	public static final String		TBM_ACTOR_CANVAS_DRAWIN_MODE_REVEAL_NAME						= "TBMActorCanvasDrawingModeReveal";

	/**
	 * Resets the canvas to its initial state
	 */
	public static final String		TBM_ACTOR_CANVAS_RESET_ACTION_NAME								= "reset";

	/**
	 * Template texture name file name
	 */
	private String					templateImage;

	private HashMap<String, Object>	colorsMap;

	/**
	 * template's textures
	 */
	private b						templateTexture;

	/**
	 * Contains points use to control the brush drawing
	 */
	private HashMap<Integer, List<CGPoint>>		controlPointsMap;

	/**
	 * Current brush drawing mode
	 */
	private TBMActorCanvasDrawingMode			drawingMode;

	private String			brush;

	private CGSize			brushSize;

	private ccColor3B		brushColor;

	private Float			brushScale;

	private Boolean			allowDragDrawing;

	/**
	 * Pointer to the node that has drawing functions (like drawImage)
	 */
	private GINodeWrapperCanvas				canvasNode;

	public TBMActorCanvas(String a_name, HashMap<String, Object> a_data) {
		super(a_name, a_data);
		// Defaults are set first; each optional config key is then applied through the same change
		// methods used at runtime, so config values override them.
		controlPointsMap = new HashMap<>();
		draggable = true;
		templateImage = null;
		drawingMode = TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeNone;
		brush = null;
		brushColor = ccColor3B.ccBLACK;
		allowDragDrawing = true;
		brushScale = 1f;
		Object imageFile = a_data.get(TBM_ACTOR_CANVAS_CONFIG_KEY_TEMPLATE);
		if (null != imageFile) {
			this.templateImage = (String) imageFile;
 		}
		// Brush
		Object defaultBrush = a_data.get(TBM_ACTOR_CANVAS_CONFIG_KEY_DEFAULT_BRUSH);
		if (null != defaultBrush) {
			List<String> arguments = new ArrayList<String>();
			arguments.add((String) defaultBrush);
			this.changeBrush(arguments);
		}
		// Color
		Object color = a_data.get(TBM_ACTOR_CANVAS_CONFIG_KEY_DEFAULT_COLOR);
		// The config color must be "R,G,B" integers, e.g. "255,0,0".
		if (null != color) {
			List<String> arguments = new ArrayList<String>();
			arguments.add((String) color);
			this.changeBrushColor(arguments);
		}
		// Drawing mode
		Object defaultDrawingMode = a_data.get(TBM_ACTOR_CANVAS_CONFIG_KEY_DEFAULT_DRAWING_MODE);
		if (null != defaultDrawingMode) {
			List<String> arguments = new ArrayList<String>();
			arguments.add((String) defaultDrawingMode);
			this.changeDrawingMode(arguments);
		}
	}

	public TBMActorCanvas(String a_name, GINodeWrapper a_node) {
		super(a_name, a_node);
	}

	public TBMActorCanvas(String a_data) {
		super(a_data);
	}

	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> a_data) {
		GINodeWrapper node = GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeCanvas, a_data);
		// Keeps a typed reference for drawing calls; the factory must return a GINodeWrapperCanvas
		// for this type or the cast throws.
		canvasNode = (GINodeWrapperCanvas) node;
		return node;
	}

	@Override
	public void runActionNamed(String a_actionName) {
		// Matched case-insensitively and still forwarded to the base actor, so any base action
		// with this name runs as well.
		if (TBM_ACTOR_CANVAS_RESET_ACTION_NAME.equalsIgnoreCase(a_actionName)) {
			canvasNode.reset();
		}
		super.runActionNamed(a_actionName);
	}

	@Override
	public void setScene(GIScene a_scene) {
		super.setScene(a_scene);
		if (null != a_scene) {
			// Colors map is used to retrieve controle points for the fill color
			colorsMap = null;
			try {
				/* Read the map */
				GIEbookModelLocator locator = GIEbookModelLocator.sharedGIEbookModelLocator();
				String fileName = locator.completeFile(String.format(COLOR_MAP_FILE_PATTERN, a_scene.name, name), "plist");
				String path = locator.pathForResource(fileName, ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeData);
				// The template's pixels tell its regions apart for the fill
				templateTexture = new b();
				try (InputStream templateStream = SRTReader.getInputStreamFromFile(locator.pathForResource(locator.completeFile(templateImage, "png"), ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage))) {
					templateTexture.initWithImage(BitmapFactory.decodeStream(templateStream));
				}
				try (InputStream is = SRTReader.getInputStreamFromFile(path)) {
					colorsMap = PlistParser.parse(is);
				}
				// Each region's fill points are "x,y" strings in the map
				for (String colorKey : colorsMap.keySet()) {
					List<Object> points = (List<Object>) colorsMap.get(colorKey);
					CGPoint[] fillPoints = new CGPoint[points.size()];
					for (int i = 0; i < fillPoints.length; i++) {
						fillPoints[i] = TBMParserUtils.pointFromString((String) points.get(i));
					}
					colorsMap.put(colorKey, fillPoints);
				}
			} catch (final Exception e) {
				e.printStackTrace();
				colorsMap = null;
			}
		}
	}

	/**
	 * Process the input to draw on the canvas
	 * 
	 * @param a_input
	 *            GIInput The input to process
	 */
	@Override
	public void onInputReceived(GIInput a_input) {
		// Starts true so mode None swallows the input; handled input and inactive actors reach
		// neither drawing nor the base actor.
		Boolean preventDispatch = true;
		if (!a_input.getHandled() && active) {
			// Input types 1 and 2 are passed on without drawing
			if (a_input.getInputType() == GIInput.GI_INPUT_TYPE_SHAKE_BEGIN || a_input.getInputType() == GIInput.GI_INPUT_TYPE_SHAKE_END) {
				super.onInputReceived(a_input);
			} else {
				switch (drawingMode) {
				case TBMActorCanvasDrawingModeFill:
					preventDispatch = processFillInput(a_input);
					break;
				case TBMActorCanvasDrawingModeBrush:
				case TBMActorCanvasDrawingModeReveal:
					preventDispatch = processDrawingInput(a_input);
					break;
				case TBMActorCanvasDrawingModeNone:
					break;
				default:
					preventDispatch = false;
					break;
				}
				if (!preventDispatch) {
					super.onInputReceived(a_input);
				}
			}
		}
	}

	/**
	 * Changes the brush image
	 * 
	 * @param a_arguments
	 */
	@Override
	public void changeBrush(List<String> a_arguments) {
		if (null != a_arguments) {
			// Only the first argument is read; an empty list throws.
			String brush = a_arguments.get(0);
			setBrush(brush);
		}
	}

	/**
	 * Changes the brush color
	 * 
	 * @param a_arguments
	 */
	@Override
	public void changeBrushColor(List<String> a_arguments) {
		if (null != a_arguments) {
			String combinedColors = a_arguments.get(0);
			// Needs at least three comma-separated integers, e.g. "12,200,7"; fewer parts or
			// non-numeric parts throw.
			String[] colors = combinedColors.split(",");
			Integer r = Integer.valueOf(colors[0]);
			Integer g = Integer.valueOf(colors[1]);
			Integer b = Integer.valueOf(colors[2]);
			brushColor = ccColor3B.ccc3(r, g, b);
		}
	}

	/**
	 * Changes the drawing mode
	 * 
	 * @param a_arguments
	 *            the drawing mode string representation
	 */
	@Override
	public void changeDrawingMode(List<String> a_arguments) {
		if (null != a_arguments) {
			String mode = a_arguments.get(0);
			// An unknown name gives None, which disables drawing and swallows input.
			drawingMode = drawingModeFromString(mode);
		}
	}

	@Override
	public Boolean isCompletlyFilled() {
		return false;
	}

	@Override
	public Boolean isCompletlyRevealed() {
		return false;
	}

	/**
	 * Get color from get the texture pixel color and use it as a key in a color maps
	 * 
	 * @param a_input
	 */
	@Override
	public Boolean processFillInput(GIInput a_input) {
		Boolean preventDispatch = false;
		CGPoint currentPoint = a_input.lastPoint();
		// Convert to node space
		if (node.interactionBoxContainsPoint(currentPoint)) {
			// Only type 3 fills. Y is flipped because node space grows upward while texture rows
			// grow downward: a height of 200 and po.y 30 give row 170.
			if (GIInput.GI_INPUT_TYPE_TAP == a_input.getInputType()) {
				CGPoint po = node.convertToNodeSpace(currentPoint);
				CGPoint imagePoint = CGPoint.make(po.x, templateTexture.getContentSize().height - po.y);
				ccColor4B colorAtPoint = templateTexture.a(imagePoint);
				ccColor4F refColor = null;
				refColor = ccColor4F.ccc4FFromccc4B(colorAtPoint);
				if (!ccColor4F.ccc4FEqual(refColor, BORDER_COLOR)) {
					assert (colorsMap != null) : "Colors map doesn't exist";
					// Format is R,G,B
					String colorKey = String.format("%d,%d,%d", colorAtPoint.r, colorAtPoint.g, colorAtPoint.b);
					// Get the fill points for this color
					CGPoint[] pointsObj = null != colorsMap ? (CGPoint[]) colorsMap.get(colorKey) : null;
					// Fill them
					if (null != pointsObj) {
						canvasNode.drawPointsData(pointsObj, brushColor, drawingMode);
					}
					// Consumed once the tap is off a border pixel; alpha is not part of the map
					// key.
					preventDispatch = true;
				}
			}
		}
		return preventDispatch;
	}

	@Override
	public Boolean processDrawingInput(GIInput a_input) {
		// Any input whose first route point is inside the box is consumed, even in mode None or
		// with drag drawing off. Per input id, type 3 starts a stroke, type 4 extends it, and any
		// other type ends it.
		Boolean preventDispatch = false;
		// We don't test the whole route but the first point
		CGPoint currentPoint = a_input.getRoute().get(0);
		// Convert to node space
		if (node.interactionBoxContainsPoint(currentPoint)) {
			preventDispatch = true;
			// Check that the drawing is authorized
			if (drawingMode != TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeNone) {
				if (GIInput.GI_INPUT_TYPE_DRAGGING == a_input.getInputType() && allowDragDrawing) {
					// Get the control points list
					List<CGPoint> controlPoints = controlPointsMap.get(a_input.getInputId());
					// A drag whose id has no started stroke, or whose stroke has already ended,
					// draws nothing.
					if (null != controlPoints) {
						// Calculate the draw step ensuring it fits a fraction the size of the brush and
						// remember the control point
						Float step = Math.min(brushSize.width * brushScale, brushSize.height * brushScale) / 4;
						CGPoint p1 = controlPoints.get(0);
						CGPoint p3 = a_input.lastPoint();
						if (CGPoint.ccpFuzzyEqual(p1, p3, step)) {
							// Not enough distance
							// Update the current point so we accumulate distance until it
							// reach the required step
							List<CGPoint> points = new ArrayList<CGPoint>();
							points.add(p3);
							canvasNode.drawImage(brush, points, brushColor, brushScale, drawingMode);
							controlPoints.set(0, p3);
						} else {
							// Interpolate
							if (2 == controlPoints.size()) {
								float totalLength = 0;
								// The initial point has been saved
								CGPoint p2 = controlPoints.get(1);
								double X, Y;
								// steps is at least 1 here because some axis differs by more than
								// step. With dx 30, dy 10 and step 7.5 there are 4 stamps at t =
								// 0, .25, .5, .75 on the quadratic Bezier p1-p2-p3; t never
								// reaches 1.
								Integer steps = (int) (Math.max(Math.abs(p1.x - p3.x), Math.abs(p1.y - p3.y)) / step);
								List<CGPoint> points = new ArrayList<CGPoint>();
								for (int i = 0; i < steps; i++) {
									X = Math.pow(1 - totalLength, 2) * p1.x + 2 * (1 - totalLength) * totalLength * p2.x + totalLength * totalLength * p3.x;
									Y = Math.pow(1 - totalLength, 2) * p1.y + 2 * (1 - totalLength) * totalLength * p2.y + totalLength * totalLength * p3.y;
									points.add(CGPoint.make((float) X, (float) Y));
									totalLength += 1 / (float) steps;
								}
								canvasNode.drawImage(brush, points, brushColor, brushScale, drawingMode);
								controlPoints.clear();
							}
							// After a curve the list was cleared, so the route's last point
							// becomes the next anchor; otherwise it becomes the midpoint.
							controlPoints.add(a_input.getRoute().get(a_input.getRoute().size() - 1));
						}
					}
				} else if (GIInput.GI_INPUT_TYPE_TAP == a_input.getInputType()) {
					// Add the current point to the control points with the ID
					List<CGPoint> controlPoints = new ArrayList<CGPoint>();
					controlPoints.add(currentPoint);
					// Replaces any earlier stroke stored for the same id.
					controlPointsMap.put(a_input.getInputId(), controlPoints);
					// Draw the first point immediatly
					canvasNode.drawImage(brush, controlPoints, brushColor, brushScale, drawingMode);
				} else {
					// Remove the control points for the ID
					controlPointsMap.remove(a_input.getInputId());
				}
			}
		}
		return preventDispatch;
	}

	/**
	 * Case-insensitive match on the enum constant names; null or an unknown name gives None.
	 */
	public static TBMActorCanvasDrawingMode drawingModeFromString(String a_mode) {
		TBMActorCanvasDrawingMode mode = TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeNone;
		if (TBM_ACTOR_CANVAS_DRAWIN_MODE_BRUSH_NAME.equalsIgnoreCase(a_mode)) {
			mode = TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeBrush;
		} else if (TBM_ACTOR_CANVAS_DRAWIN_MODE_FILL_NAME.equalsIgnoreCase(a_mode)) {
			mode = TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeFill;
		} else if (TBM_ACTOR_CANVAS_DRAWIN_MODE_REVEAL_NAME.equalsIgnoreCase(a_mode)) {
			mode = TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeReveal;
		}
		return mode;
	}

	public void setDrawingMode(TBMActorCanvasDrawingMode a_drawingMode) {
		// null is ignored and the current mode is kept.
		if (null != a_drawingMode && a_drawingMode != drawingMode) {
			drawingMode = a_drawingMode;
		}
	}

	/**
	 * @param a_brush
	 *            the brush image path as it should be retrieved from the book
	 */
	public void setBrush(String a_brush) {
		if (null != a_brush && brush != a_brush) {
			brush = null;
			brush = a_brush;
			HashMap<String, Object> config = new HashMap<String, Object>();
			config.put(TBM_ACTOR_CANVAS_CONFIG_KEY_TEMPLATE, a_brush);
			// We generate a node to get brush size
			GINodeWrapper brushNode = GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSprite, config);
			brushSize = brushNode.contentSize();
		}
	}

	public void end() {
		// After this, actions and input that reach the canvas node or the control point map
		// dereference null.
		canvasNode = null;
		templateTexture = null;
		templateImage = null;
		brush = null;
		controlPointsMap = null;
		colorsMap = null;
	}

	public CGSize getBrushSize() {
		return brushSize;
	}

	public void setBrushSize(CGSize a_brushSize) {
		brushSize = a_brushSize;
	}

	public ccColor3B getBrushColor() {
		return brushColor;
	}

	public void setBrushColor(ccColor3B a_brushColor) {
		brushColor = a_brushColor;
	}

	public Float getBrushScale() {
		return brushScale;
	}

	public void setBrushScale(Float a_brushScale) {
		// Multiplies the brush size in the drag step and is passed with every stamp.
		brushScale = a_brushScale;
	}

	public Boolean getAllowDragDrawing() {
		return allowDragDrawing;
	}

	public void setAllowDragDrawing(Boolean a_allowDragDrawing) {
		allowDragDrawing = a_allowDragDrawing;
	}

	/**
	 * @return the canvasNode
	 */
	public GINodeWrapperCanvas getCanvasNode() {
		return canvasNode;
	}
}

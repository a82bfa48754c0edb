/*
 * Runs a coloring game scene. Control actors passed to registerControlActor supply the default
 * brush, the rubber, the white color, the default color, the drawing modes and the default brush
 * scale. The select setters keep brush, color and drawing mode consistent and forward each choice
 * to the canvas actor. configureGame must bind the canvas before onEnter, because onEnter makes
 * the first selections and every setter that applies a non-null selection calls the canvas. The
 * drawing-mode, color and brush setters call one another; each stores its new value before the
 * nested calls, so the inequality check at the top of each setter ends the recursion.
 */
package com.gi.touchybooksmotor.games.coloring;

import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.TBMActorCanvas;
import com.gi.touchybooksmotor.actors.TBMActorCanvas.TBMActorCanvasDrawingMode;
import com.gi.touchybooksmotor.games.base.TBMSceneGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.gi.touchybooksmotor.actors.TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeBrush;
import static com.gi.touchybooksmotor.actors.TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeFill;
import static com.gi.touchybooksmotor.actors.TBMActorCanvas.TBMActorCanvasDrawingMode.TBMActorCanvasDrawingModeReveal;

public class TBMSceneGameColoring extends TBMSceneGame implements ITBMSceneGameColoring {

    /**
     * Color string compared with each registered color actor's getColor() to find the actor that
     * the rubber pairs with.
     */
    private static final String WHITE_COLOR = "255,255,255";

    /**
     * Keys in the scene data that name the default control actors; a missing key leaves the name
     * null, which makes the first actor of that kind the default.
     */
    private static final String TBM_SCENE_GAME_COLORING_DEFAULT_BRUSH = "defaultBrush";
    private static final String TBM_SCENE_GAME_COLORING_DEFAULT_COLOR = "defaultColor";
    private static final String TBM_SCENE_GAME_COLORING_DEFAULT_DRAWING_MODE = "defaultDrawingMode";
    private static final String TBM_SCENE_GAME_COLORING_DEFAULT_BRUSH_SCALE = "defaultBrushScale";
    /**
     * Filled in the constructor and compared case-insensitively with actor names during
     * registration.
     */
    private String defaultBrushName;
    private String defaultColorName;
    private String defaultDrawingModeName;
    private String defaultBrushScaleName;

    /**
     * The rubber is the brush with this name, ignoring case; the canvas is the child looked up by
     * the second name.
     */
    private static final String RUBBER_NAME = "rubber";
    private static final String CANVAS_NAME = "canvas";

    private TBMActorGameColoringBrush defaultBrush;
    private TBMActorGameColoringBrush rubber;

    private TBMActorGameColoringColor whiteColor;
    private TBMActorGameColoringColor defaultColor;

    /**
     * Current selections; each setter runs "deselect" on the old actor and "select" on the new
     * one.
     */
    private TBMActorGameColoringBrush selectedBrush;
    private TBMActorGameColoringColor selectedColor;
    private TBMActorGameColoringDrawingMode selectedDrawingMode;
    private TBMActorGameColoringDrawingMode defaultDrawingMode;
    private TBMActorGameColoringBrushScale selectedBrushScale;
    private TBMActorGameColoringBrushScale defaultBrushScale;

    private TBMActorCanvas canvas = null;

    /**
     * Every registered drawing-mode actor in registration order, searched by
     * drawingModeActorWithType.
     */
    private List<TBMActorGameColoringDrawingMode> drawingModes = new ArrayList<>();

    public TBMSceneGameColoring(String name, HashMap<String, Object> data)
    {
        super(name, data);
        // The casts require String values under these keys; any other type throws
        // ClassCastException.
        this.defaultBrushName = (String) data.get(TBM_SCENE_GAME_COLORING_DEFAULT_BRUSH);
        this.defaultBrushScaleName = (String) data.get(TBM_SCENE_GAME_COLORING_DEFAULT_BRUSH_SCALE);
        this.defaultColorName = (String) data.get(TBM_SCENE_GAME_COLORING_DEFAULT_COLOR);
        this.defaultDrawingModeName = (String) data.get(TBM_SCENE_GAME_COLORING_DEFAULT_DRAWING_MODE);
    }

    @Override
    public Boolean checkGamePreconditions() {
        Boolean valid = super.checkGamePreconditions();
        // The non-short-circuit & always runs the base check; the scene is valid only when that
        // check passes and a canvas child exists.
        return (this.childByName(CANVAS_NAME) != null) & valid;
    }

    @Override
    public void configureGame() {
        // The cast assumes the canvas child is a TBMActorCanvas, while the preconditions only
        // check that it exists.
        this.canvas = (TBMActorCanvas)this.childByName(CANVAS_NAME);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The mode is set first because setSelectedColor and setSelectedBrush read the selected
        // drawing mode; setting the mode also picks the brush and color that fit it.
        this.setSelectedDrawingMode(this.defaultDrawingMode);
        this.setSelectedBrushScale(this.defaultBrushScale);
    }

    @Override
    public void prepareForExit() {
        this.canvas = null;
        this.selectedColor = null;
        this.defaultColor = null;
        this.whiteColor = null;
        this.selectedBrush = null;
        this.defaultBrush = null;
        this.rubber = null;
        this.selectedDrawingMode = null;
        this.defaultDrawingMode = null;
        this.selectedBrushScale = null;
        this.defaultBrushScale = null;
        // The list is set to null after clearing, so this guard lets prepareForExit run a second
        // time without failing.
        if (this.drawingModes != null)
        {
            this.drawingModes.clear();
            this.drawingModes = null;
        }
        super.prepareForExit();
    }

    @Override
    public void registerControlActor(GIActor actor) {

        if (actor instanceof TBMActorGameColoringBrush)
        {
            // The first brush whose name matches the configured default becomes the default, or
            // the first brush of all when no name is configured; later matches are ignored. The
            // color, drawing-mode and scale branches follow the same rule.
            if ((this.defaultBrush == null) && ((this.defaultBrushName == null) || (this.defaultBrushName.equalsIgnoreCase(actor.getName()))))
            {
                this.defaultBrush = (TBMActorGameColoringBrush) actor;
            }

            // This check is independent of the default check, so one brush can be both the default
            // and the rubber.
            if ((this.rubber == null) && (actor.getName().equalsIgnoreCase(RUBBER_NAME)))
            {
                this.rubber = (TBMActorGameColoringBrush) actor;
            }
        }
        else if (actor instanceof TBMActorGameColoringColor)
        {

            TBMActorGameColoringColor colorActor = (TBMActorGameColoringColor) actor;

            if ((this.defaultColor == null) && ((this.defaultColorName == null) || (this.defaultColorName.equalsIgnoreCase(actor.getName()))))
            {
                this.defaultColor = colorActor;
            }

            // Actors with a null color string are skipped; the first actor whose string equals
            // WHITE_COLOR, ignoring case, is the one the rubber switches to.
            if ((this.whiteColor == null) && (colorActor.getColor() != null) && (colorActor.getColor().equalsIgnoreCase(WHITE_COLOR)))
            {
                this.whiteColor = colorActor;
            }
        }
        else if (actor instanceof TBMActorGameColoringDrawingMode)
        {

            if (this.defaultDrawingMode == null)
            {
                if ((this.defaultDrawingModeName == null) || (this.defaultDrawingModeName.equalsIgnoreCase(actor.getName())))
                {
                    this.defaultDrawingMode = (TBMActorGameColoringDrawingMode) actor;
                }
            }
            // Every drawing mode is listed, including the one chosen as the default.
            this.drawingModes.add((TBMActorGameColoringDrawingMode) actor);
        }
        else if (actor instanceof TBMActorGameColoringBrushScale)
        {

            if ((this.defaultBrushScale == null) && ((this.defaultBrushScaleName == null) || (this.defaultBrushScaleName.equalsIgnoreCase(actor.getName()))))
            {
                this.defaultBrushScale = (TBMActorGameColoringBrushScale) actor;
            }

        }

    }

    @Override
    public TBMActorGameColoringDrawingMode drawingModeActorWithType(TBMActorCanvasDrawingMode drawingModeType)
    {

        // The first match in registration order wins; if no registered actor maps to the requested
        // type, the default mode is returned.
        TBMActorGameColoringDrawingMode selectedDrawingMode = this.defaultDrawingMode;

        for (TBMActorGameColoringDrawingMode candidateDrawingMode : this.drawingModes)
        {
            if (drawingModeType == TBMActorCanvas.drawingModeFromString(candidateDrawingMode.getDrawingModeName()))
            {
                selectedDrawingMode = candidateDrawingMode;
                break;
            }
        }

        return selectedDrawingMode;

    }

    public void setSelectedDrawingMode(TBMActorGameColoringDrawingMode selectedDrawingMode) {

        TBMActorCanvasDrawingMode drawingModeEnum = (selectedDrawingMode != null) ? TBMActorCanvas.drawingModeFromString(selectedDrawingMode.getDrawingModeName()) : null;

        // Passing null or the mode already selected does nothing; this is what ends the mutual
        // recursion with the color and brush setters.
        if ((this.selectedDrawingMode != selectedDrawingMode) && (selectedDrawingMode != null)) {

            if (this.selectedDrawingMode != null) this.selectedDrawingMode.runActionNamed("deselect");
            // The new mode is stored before the switch, so the nested brush and color setters read
            // it and do not switch back.
            this.selectedDrawingMode = selectedDrawingMode;
            this.selectedDrawingMode.runActionNamed("select");

            switch (drawingModeEnum) {
                case TBMActorCanvasDrawingModeReveal:
                case TBMActorCanvasDrawingModeBrush: {
                    this.setSelectedBrush((this.selectedBrush != null) ? this.selectedBrush : this.defaultBrush);
                    // Reveal keeps a brush but clears the color, and Brush keeps the current color
                    // or falls back to the default. For example, coming from Fill, which cleared
                    // the brush, Brush mode picks up the default brush and keeps the color.
                    this.setSelectedColor((TBMActorCanvasDrawingModeReveal == drawingModeEnum) ? null : ((this.selectedColor != null) ? this.selectedColor : this.defaultColor));
                    break;
                }
                case TBMActorCanvasDrawingModeFill: {
                    // Fill uses no brush. Passing null deselects the old brush and leaves the
                    // canvas brush untouched.
                    this.setSelectedBrush(null);
                    this.setSelectedColor((this.selectedColor != null) ? this.selectedColor : this.defaultColor);

                    break;
                }
                case TBMActorCanvasDrawingModeNone: {
                    this.setSelectedBrush(null);
                    this.setSelectedColor(null);
                    break;
                }

            }

            if (selectedDrawingMode != null) {
                List<String> parameters = new ArrayList<>();
                parameters.add(selectedDrawingMode.getDrawingModeName());
                // The canvas gets the new mode last, after the brush and color have been applied.
                this.canvas.changeDrawingMode(parameters);
            }
        }
    }

    public void setSelectedColor(TBMActorGameColoringColor selectedColor) {

        // A drawing mode must already be selected, because its name is read on every call.
        TBMActorCanvasDrawingMode drawingModeEnum = TBMActorCanvas.drawingModeFromString(this.selectedDrawingMode.getDrawingModeName());

        if (this.selectedColor != selectedColor) {

            if (this.selectedColor != null) this.selectedColor.runActionNamed("deselect");
            this.selectedColor = selectedColor;

            if (this.selectedColor != null) {
                this.selectedColor.runActionNamed("select");

                List<String> parameters = new ArrayList<>();
                parameters.add(this.selectedColor.getColor());
                this.canvas.changeBrushColor(parameters);
                // Picking a color while in Reveal or None moves to the Brush mode actor, or to the
                // default mode if no actor maps to Brush. The nested call keeps this color because
                // it is already selected.
                if ((TBMActorCanvasDrawingModeBrush != drawingModeEnum) && (TBMActorCanvasDrawingModeFill != drawingModeEnum)) {
                    this.setSelectedDrawingMode(this.drawingModeActorWithType(TBMActorCanvasDrawingModeBrush));

                }
                // Choosing any non-white color while the rubber is active swaps back to the
                // default brush; choosing white keeps the rubber.
                if ((this.selectedColor != this.whiteColor) && (this.selectedBrush == this.rubber)) {
                    this.setSelectedBrush(this.defaultBrush);
                }
            }
        }
    }

    public void setSelectedBrush(TBMActorGameColoringBrush selectedBrush) {

        TBMActorCanvasDrawingMode drawingModeEnum = TBMActorCanvas.drawingModeFromString(this.selectedDrawingMode.getDrawingModeName());

        if (this.selectedBrush != selectedBrush) {

            // The old brush is kept so the code below can tell when the rubber has just been left.
            TBMActorGameColoringBrush oldBrush = this.selectedBrush;

            if (this.selectedBrush != null) this.selectedBrush.runActionNamed("deselect");
            this.selectedBrush = selectedBrush;

            if (this.selectedBrush != null) {
                this.selectedBrush.runActionNamed("select");

                List<String> parameters = new ArrayList<>();
                parameters.add(this.selectedBrush.getBrushName());
                this.canvas.changeBrush(parameters);
                // Whether dragging draws follows the new brush actor's own setting.
                this.canvas.setAllowDragDrawing(this.selectedBrush.getDrawOnDragging());

                // Picking a brush while in Fill or None switches to Brush mode; Reveal keeps its
                // mode.
                if ((TBMActorCanvasDrawingModeBrush != drawingModeEnum) && (TBMActorCanvasDrawingModeReveal != drawingModeEnum)) {
                    this.setSelectedDrawingMode(this.drawingModeActorWithType(TBMActorCanvasDrawingModeBrush));
                }

                //if the rubber was selected, switch to the white color
                //if it was unselected, switch to the default color
                if ((this.selectedBrush == this.rubber) && (this.selectedColor != this.whiteColor)) {
                    // For example, with red selected, choosing the rubber selects the white color
                    // actor; setSelectedColor then sees white and leaves the rubber in place.
                    this.setSelectedColor(this.whiteColor);
                } else {
                    // Leaving the rubber while white is still selected restores the default color;
                    // a color the user picked in the meantime stays.
                    if ((oldBrush == this.rubber) && (this.selectedColor == this.whiteColor)) {
                        this.setSelectedColor(this.defaultColor);
                    }
                }
            }
        }
    }

    public void setSelectedBrushScale(TBMActorGameColoringBrushScale selectedBrushScale) {

        if (this.selectedBrushScale != selectedBrushScale) {

            if (this.selectedBrushScale != null) this.selectedBrushScale.runActionNamed("deselect");
            this.selectedBrushScale = selectedBrushScale;

            if (this.selectedBrushScale != null) {
                this.selectedBrushScale.runActionNamed("select");
                // The canvas is updated only for a non-null scale; passing null just deselects the
                // old one.
                this.canvas.setBrushScale(selectedBrushScale.getBrushScale());
            }
        }
    }

    public TBMActorCanvas getCanvas() {
        return this.canvas;
    }

    /**
     * Replaces the canvas bound in configureGame; all setters use whichever canvas is set here.
     */
    public void setCanvas(TBMActorCanvas canvas) {
        this.canvas = canvas;
    }

}

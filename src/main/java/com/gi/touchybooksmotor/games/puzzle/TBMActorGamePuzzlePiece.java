package com.gi.touchybooksmotor.games.puzzle;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.cocos2dgenera.geometry.GeometryUtils;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.inputs.GIInput;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * This class represents any Puzzle piece (so it's basically a generic piece and give us the most basic
 * funtionality for a puzzle piece.
 * 
 */
public class TBMActorGamePuzzlePiece extends TBMActorGame implements
		ITBMActorGamePuzzlePiece {

	/**
	 * Should be the size of a puzzle place (common to all).
	 */
	private static final CGSize PLACE_SIZE = CGSize.make(120, 120);

	/**
	 * This variable references to our scene.
	 */
	private TBMSceneGamePuzzle puzzleScene;

	/**
	 * This variable indicates the fit position
	 */
	private CGPoint fitPosition;

	/**
	 * This indicates the start position of the piece
	 */
	private CGPoint startPostion;

	/**
	 * This indicates the start position of the piece in the puzzle
	 */
	private CGPoint positionInPuzzle;

	/**
	 * Use this value to decide if the piece goes back to the start position in case of fail
	 */
	private Boolean returnOnFail;

	/**
	 * Construct a new Puzzle piece. Invokes the superclass constructor.
	 * 
	 * @param plist
	 *            contains all actor definitions, including info for nodes. If
	 *            no plist is available, an empty hash may be passed.
	 */
	public TBMActorGamePuzzlePiece(String name, HashMap<String, Object> plist) {
		// call superclass constructor
		super(name, plist);

		// Since this is a game we want it to be draggable
		this.draggable = true;

		// At start the fit position should be the position (position is set)
		this.fitPosition = this.getNode().position();

		// Start position is not set
		this.startPostion = CGPoint.zero();

		// By default the piece does not go back to the start position on fail
		this.returnOnFail = false;

		// In any unconfigurated puzzle should be the same position.
		this.positionInPuzzle = CGPoint.make(this.node.position().x, this.node.position().y);

	}

	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> plist) {
		return GINodeFactory.sharedGINodeFactory().nodeWithType(
				GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeSprite,
				plist);
	}

	// PUBLIC METHODS
	@Override
	public void runActionNamed(String name) {

		if (name.equalsIgnoreCase("drop")) {

			// We should tell the scene that we are not draging anymore
			this.puzzleScene.pieceReleased(this);

			// The scene will check if we are intersecting the place and do the
			// work
			if (this.puzzleScene.checkIfFitsIntoPlace(this)) {
				// If we have completed the puzzle
				this.node.setPosition(this.fitPosition);
				this.onSuccess();
			} else {
				// If we have failed
				this.onFail();
			}
		} else if (name.equalsIgnoreCase("dragBegin")) {
			// We need to record this before running the action because the scene will change our
			// lockdepth property.
			this.puzzleScene.pieceGrabed(this);
			super.runActionNamed("dragBegin");
		} else {
			super.runActionNamed(name);
		}
	}

	@Override
	public void onInputReceived(GIInput input) {
		// If I'm the one grabbed, or it seems there is no one grabbed
		// (what, of course, should not be), we process the input.

		TBMActorGamePuzzlePiece grabbedPiece = this.puzzleScene.getGrabbedPiece();

		// While another piece is grabbed, this piece ignores input, so only one piece moves at a
		// time.
		if (grabbedPiece == null || this == grabbedPiece) {
			super.onInputReceived(input);
		}
	}

	@Override
	public void setScene(GIScene scene) {
		super.setScene(scene);
		this.puzzleScene = (TBMSceneGamePuzzle) scene;

		// Registers unconditionally, so this is never called with a null scene; the scene must be
		// a TBMSceneGamePuzzle.
		this.puzzleScene.registerPiece(this);
	}

	@Override
	public void onFail() {
		super.onFail();
		// The scene's configureGame gives every piece its start position, mixed or in order.
		if (this.returnOnFail) {
			this.node.setPosition(this.startPostion);
		}
	}

	@Override
	public void setStartPosition(CGPoint startPosition) {
		// Moves the node at once and keeps the point for returns on fail.
		this.node.setPosition(startPosition);
		this.startPostion = startPosition;
	}

	@Override
	public Boolean isInPlace() {
		Logger.log(this.getClass().getSimpleName(),
				String.format("%s current position: %s", this.name, this.node
						.position().toString()));
		
		// The target is a 120 x 120 box placed around positionInPuzzle by the anchor. With anchor
		// 0.5 and positionInPuzzle (300,200) it spans x 240..360 and y 140..260, and the node
		// position must lie inside.
		return GeometryUtils.containsPoint(CGRect.make(this.positionInPuzzle.x
				- PLACE_SIZE.width * this.node.anchorPoint().x,
				this.positionInPuzzle.y - PLACE_SIZE.height
						* this.node.anchorPoint().y, PLACE_SIZE.width,
				PLACE_SIZE.height), this.node.position());
	}

	public CGPoint getFitPosition() {
		return fitPosition;
	}

	public void setFitPosition(CGPoint fitPosition) {
		this.fitPosition = fitPosition;
	}

	public CGPoint getStartPostion() {
		return startPostion;
	}

	public void setStartPostion(CGPoint startPostion) {
		this.startPostion = startPostion;
	}

	public CGPoint getPositionInPuzzle() {
		return positionInPuzzle;
	}

	public void setPositionInPuzzle(CGPoint positionInPuzzle) {
		this.positionInPuzzle = positionInPuzzle;
	}

	public TBMSceneGamePuzzle getPuzzleScene() {
		return puzzleScene;
	}

	public void setPuzzleScene(TBMSceneGamePuzzle puzzleScene) {
		this.puzzleScene = puzzleScene;
	}

	public Boolean getReturnOnFail() {
		return returnOnFail;
	}

	public void setReturnOnFail(Boolean returnOnFail) {
		this.returnOnFail = returnOnFail;
	}

}

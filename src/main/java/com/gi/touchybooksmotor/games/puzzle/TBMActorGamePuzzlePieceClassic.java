package com.gi.touchybooksmotor.games.puzzle;

import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.nodes.cc2d.GIRenderTexture;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;

/**
 * This class represents a Puzzle piece in the classic Puzzle games. Puzzle games are the
 * dragAndDrop kind. You have one background image divided in a whole amount of pieces, and you
 * must place them correctly. Once you have the image whole (nodes correctly located) you win.
 * 
 */
public class TBMActorGamePuzzlePieceClassic extends TBMActorGamePuzzlePiece
		implements ITBMActorGamePuzzlePieceClassic {

	/**
	 * Construct a new Puzzle piece. Invokes the superclass constructor.
	 * 
	 * @param plist
	 *            contains all actor definitions, including info for nodes. If
	 *            no plist is available, an empty hash may be passed.
	 */
	public TBMActorGamePuzzlePieceClassic(String name,
			HashMap<String, Object> plist) {
		// call superclass constructor
		super(name, plist);
	}

	@Override
	public void onEnter() {
		
		// The parent must be backed by a GISprite; its texture becomes the mask and this node's
		// own texture the piece.
		GISprite parentWrapperNode = (GISprite) this.parent.getNode()
				.getCc2dNode();

		GISprite myNode = (GISprite) this.getNode().getCc2dNode();

		GISprite inversedParent = new GISprite(parentWrapperNode.getTexture());
		inversedParent.setAnchorPoint(CGPoint.ccp(0, 0));

		GISprite inversedItem = new GISprite(myNode.getTexture());
		inversedItem.setAnchorPoint(CGPoint.ccp(0, 0));

		this.setPuzzleMask(inversedItem, inversedParent);

		// The mask is built before the superclass enter runs.
		super.onEnter();
	}

	@Override
	public void setPuzzleMask(GISprite puzzleSprite, GISprite mask) {

		// originPoint is this node's lower-left corner, e.g. position (200,150), size 100 x 80,
		// anchor 0.5 gives (150,110).
		CGPoint myNodePosition = this.getNode().position();
		CGSize mySize = this.getNode().contentSize();
		// We must make this to get the position of our parent, due to the
		// inverted position of the render texture.
		CGPoint originPoint = CGPoint.ccpSub(myNodePosition,
				CGPoint.ccp(this.getNode().anchorPoint().x * mySize.width,
						this.getNode().anchorPoint().y * mySize.height));

		// We need the scaleRatio from CCSCene to screen.
		GICoordinateScaler.sharedGICoordinateScaler();
		float scaleRatio = GICoordinateScaler.getScaleCCScene();
		float inverseScaleRatio = 1 / scaleRatio;

		// Both sprites are drawn at 1/scaleRatio so they match the render texture's scale, e.g.
		// ratio 2 gives 0.5.
		mask.setScale(inverseScaleRatio);
		puzzleSprite.setScale(inverseScaleRatio);

		// The piece is multiplied by what has already been drawn (the mask).
		puzzleSprite.setBlendFunc(new ccBlendFunc(GL10.GL_DST_COLOR,
				GL10.GL_ZERO));

		GIRenderTexture piece = new GIRenderTexture(this.getNode()
				.contentSize());
		piece.setAnchorPoint(0.0f, 0.0f);
		// We place the mask relative to our own image
		mask.setPosition(CGPoint.make(
				(0f - originPoint.x) / scaleRatio,
				(0f - originPoint.y) / scaleRatio));
		piece.setPosition(CGPoint.ccp(mySize.width / 2f, mySize.height / 2f));

		// We clear the image leaving a transparent background so we have 0 with
		// an alphavalue of 0.
		piece.clear(0f, 0f, 0f, 0f);

		// We prepare to draw over the render texture.
		piece.begin();
		// The mask must be drawn first; the piece's blend multiplies it with what is already
		// there, so pixels where either is transparent end up transparent.
		mask.visit(CCDirector.gl);
		puzzleSprite.visit(CCDirector.gl);
		piece.end();

		// We set the inner sprite texture rect to the size of our node.
		piece.getSprite().setTextureRect(0f, 0f, mySize.width, mySize.height,
				false);

		// Each call adds one more render texture as a child of this node.
		this.getNode().getCc2dNode().addChild(piece);
	}

}

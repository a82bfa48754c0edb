/*
 * Wraps a cocos2d sprite sheet so that its frames are registered in the shared frame cache when it
 * is built. After the normal batch draw, it overlays debug interaction boxes and an animated
 * highlight for its GISprite children. Both constructors get the frames plist path from the image
 * path through the model locator's replaceExtension with "plist". Container ownership, highlight
 * state and the drawing helpers all live in one CCNodeTBMExtensions instance, which each
 * constructor creates after the superclass has set up the texture.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.expansionfileslibrary.access.ExpansionFileAccess;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.utils.PlistParser;

public class GISpriteSheet extends CCSpriteSheet implements IGISpriteSheet {

	/**
	 * Holds the container link and the highlight state. getContainer, setContainer, draw, onEnter
	 * and dealloc all go through it, so it has to stay non-null.
	 */
	private CCNodeTBMExtensions ccNodeTBMExtensions;

	public GISpriteSheet(String file, Integer capacity) {
		super(file, capacity);

		String rutaFinal = GIEbookModelLocator.sharedGIEbookModelLocator().replaceExtension(file, "plist");
		// Any exception while registering the frames is ignored, so the sheet is still built with
		// its texture when the plist is absent or unreadable.
		try {
			CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(rutaFinal);
		} catch(Exception e) {
		}

		this.ccNodeTBMExtensions = new CCNodeTBMExtensions();
	}

	/**
	 * Takes an already loaded texture and binds the frame data to tex; an IOException from opening
	 * the plist reaches the caller.
	 */
	public GISpriteSheet(CCTexture2D tex, String file, Integer capacity) throws IOException {
		super(tex, capacity);

		String rutaFinal = GIEbookModelLocator.sharedGIEbookModelLocator().replaceExtension(file, "plist");

		InputStream is;
		// Expansion-file resources are read through the expansion library; assets, external
		// storage and any other location open the path as a plain file.
		switch (TBMFacade.sharedTBMFacade().getLocationResources()) {
		case In_expansion_files:
			is = ExpansionFileAccess.INSTANCE.getInputStream(TBMFacade.sharedTBMFacade().getActivity(), rutaFinal);
			break;

		case In_assets:
		case In_external_storage:
		default:
			File dataFile = new File(rutaFinal);
			is = new FileInputStream(dataFile);
			break;
		}

		// The stream is closed in the finally block even when parsing throws, and frames are added
		// only when a stream was obtained.
		if(is != null) {
			HashMap<String, Object> map;
			try {
				map = PlistParser.parse(is);
			} finally {
				is.close();
			}

			CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(map, tex);
		}

		this.ccNodeTBMExtensions = new CCNodeTBMExtensions();
	}

	public GINodeWrapper getContainer() {
		return this.ccNodeTBMExtensions.container();
	}

	public void setContainer(GINodeWrapper container) {
		this.ccNodeTBMExtensions.setContainer(container);
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		// Both passes below walk from the last descendant to the first.
		ArrayList<CCSprite> sprites = this.descendants_;

		// This pass runs only in debug mode and draws the interaction box of each GISprite that
		// asks for it.
		if(GIEbookModelLocator.gDebugMode) {
			for(int i = sprites.size() - 1; i >= 0; i--) {
				CCSprite sprite = sprites.get(i);
				if(sprite instanceof GISprite) {
					GISprite giSprite = (GISprite) sprite;
					if(giSprite.isInteractionBoxVisible()) {
						CGRect interactionBox = CGRect.make(giSprite.interactionBox());

						// The box origin and anchor go from the sprite's space through world space
						// into this node's space, so they line up with the sheet's coordinates.
						interactionBox.origin = this.convertToNodeSpace(giSprite.convertToWorldSpace(interactionBox.origin.x, interactionBox.origin.y));
						CGPoint anchorPoint = this.convertToNodeSpace(giSprite.convertToWorldSpace(giSprite.getAnchorPointInPixels().x, giSprite.getAnchorPointInPixels().y));
						ccColor3B boxColor = giSprite.interactionBoxColor();

						ccNodeTBMExtensions.drawInteractionBox(gl, interactionBox, anchorPoint, boxColor);
					}
				}
			}
		}

		// Each GISprite whose owner wants highlighting gets a highlight centred on its interaction
		// box, converted from sprite space to world space to sheet space.
		if(ccNodeTBMExtensions.needsHighlight()) {
			for(int i = sprites.size() - 1; i >= 0; i--) {
				CCSprite sprite = sprites.get(i);
				if(sprite instanceof GISprite) {
					GISprite giSprite = (GISprite)sprite;

					if(giSprite.getCcNodeTBMExtensions().container().getOwner().shouldPerformHighlight()) {
						CGRect interactionBox = giSprite.interactionBox();

						CGPoint spritePos = sprite.convertToWorldSpace(CGRect.midX(interactionBox), CGRect.midY(interactionBox));
						CGPoint objPoint = this.convertToNodeSpace(spritePos);

						// Any exception from highlighting is ignored, including a GL context that
						// is not GL11, so the rest of the frame still draws.
						try {
							this.ccNodeTBMExtensions.highlightInteractionArea((GL11) gl, objPoint);
						} catch(Exception e) {
						}
					}
				}
			}

			// The radius grows once per frame, after the loop, so every highlighted sprite shares
			// the same radius in a given frame.
			this.ccNodeTBMExtensions.increaseHighlightRadius();
		}
	}

	@Override
	public void onEnter() {
		// The cocos2d entry runs first, then the extension hook.
		super.onEnter();

		this.ccNodeTBMExtensions.onEnterExtended();
	}

	public void addChild(CCSprite child, int zOrder, int tag) {
		// The type check runs only when Java assertions are enabled; otherwise any CCSprite is
		// accepted.
		assert child instanceof GISprite : "GISpriteSheet only can have sons member of GISprite class";

		super.addChild(child, zOrder, tag);
	}

	public void dealloc() {
		// Drops the container reference held by the extensions.
		ccNodeTBMExtensions.setContainer(null);
	}

	public CCNodeTBMExtensions getCcNodeTBMExtensions() {
		return ccNodeTBMExtensions;
	}

	public void setCcNodeTBMExtensions(CCNodeTBMExtensions ccNodeTBMExtensions) {
		this.ccNodeTBMExtensions = ccNodeTBMExtensions;
	}

}

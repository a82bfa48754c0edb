package com.gi.touchybooksmotor.games.pairs;

import com.gi.androidutilities.util.text.StringUtils;
import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.factories.GIActionFactory;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.games.base.TBMActorGame;
import com.gi.touchybooksmotor.loaders.GISceneLoader;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class represents a Card in the Pairs games. Pairs games are the memory
 * type of games in which you have to flip two equals cards. Any couple of
 * equals cards flipped are kept in game. Otherwise are flipped back and you
 * still should recall where their pair was. You win when all the pairs have
 * been found.
 * 
 */
public class TBMActorGamePairsCard extends TBMActorGame {

	/**
	 * Indicates where the front image for the card is in the plist data object.
	 */
	public static final String PLIST_KEY_CARDFRONT_IMAGE = "image";
	/**
	 * Indicates where the back image for the card is in the plist data object.
	 */
	public static final String PLIST_KEY_CARDBACK_IMAGE = "backImage";
	
	/**
	 * Predefined name for frontImage.
	 */
	public static final String CARD_FRONT_IMAGE_NAME = "frontImage";

	/**
	 * Predefined name for backImage.
	 */
	public static final String CARD_BACK_IMAGE_NAME = "backImage";

	/**
	 * Predefined name for fail action.
	 */
	public static final String FAIL_ACTION_NAME = "fail";

	/**
	 * Predefined name for success action.
	 */
	public static final String SUCCESS_ACTION_NAME = "success";

	/**
	 * This variable reference to our scene.
	 */
	private TBMSceneGamePairs pairsScene;

	/**
	 * This is the path to the image used to represent the back of the card
	 */
	private String cardBackImage;

	/**
	 * This is the path to the image used to represent the front of the card
	 */
	private String cardFrontImage;

	/**
	 * Indicates if the card is showing its front image
	 */
	private Boolean isShowingFront;

	/**
	 * Card for Pairs games constructor. Invokes the super constructor.
	 * 
	 * @param plist
	 *            contains all actor definitions, including info for nodes. If
	 *            no plist is available, an empty hash may be passed.
	 */
	@SuppressWarnings("unchecked")
	public TBMActorGamePairsCard(String name, HashMap<String, Object> plist) {
		// call superclass constructor
		super(name, plist);

		// Read straight from the plist, so it stays null when the key is absent and the builder
		// branch below is skipped.
		this.cardBackImage = (String) plist.get(PLIST_KEY_CARDBACK_IMAGE);
		
		// If we come from the builder the file name is reformatted and given a .png extension.
		if(TBMFacade.sharedTBMFacade().isFromBuilder() && this.cardBackImage != null){
			// The extension is cut at the last dot, the rest goes through
			// StringUtils.formatFileName and ".png" is added, e.g. "back.jpg" becomes
			// formatFileName("back") + ".png". With no dot, substring(0, -1) throws, and the catch
			// keeps the name unchanged.
			try {
				String rawFileName = this.cardBackImage.substring(0, this.cardBackImage.lastIndexOf("."));
				this.cardBackImage = StringUtils.formatFileName(rawFileName) + ".png";
			} catch (Exception e) {
			}
		}
		this.cardFrontImage = (String) plist.get(PLIST_KEY_CARDFRONT_IMAGE);
		
		// Since this is a game we want it to receive touches.
		this.touchable = true;
		
		// Cards start face down, so setBackImage refreshes the texture at once and setFrontImage
		// only stores the path.
		this.isShowingFront = false;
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
		
		if (name.equals("touch")) {

			// The scene hears about the card before it flips. On the second card, cardSelected has
			// already started the success or fail actions on both cards and blocked further
			// selection.
			if (this.pairsScene.getCanSelectMoreCards()) {
				
				this.pairsScene.cardSelected(this);

				this.flipFront();
			}
		} else if (name.equals("flipFront")) {
			// The flag changes before the animation runs, so setFrontImage and setBackImage called
			// meanwhile refresh the face that is about to show.
			this.isShowingFront = true;
			this.active = true;
			super.runActionNamed(name);
		} else if (name.equals("flipBack")) {
			this.isShowingFront = false;
			this.active = true;
			super.runActionNamed(name);
		} else if (name.equals(FAIL_ACTION_NAME)
				|| name.equals(SUCCESS_ACTION_NAME)) {
			// Runs the loaded "fail" or "success" action and then a CCCallFunc that calls
			// setCanSelectMoreCards(true) on the scene, found by name. Selection is therefore
			// unlocked only after the animation ends.
			HashMap<String, Object> actionPlist = new HashMap<String, Object>();
			actionPlist.put("type", "CCCallFunc");
			Boolean parameter = new Boolean(true);
			List<Object> arguments = new ArrayList<Object>();
			arguments.add(this.scene.getName());
			arguments.add("setCanSelectMoreCards");
			arguments.add(parameter);
			
			actionPlist.put("parameters", arguments);

			GIActionWrapper callback = GIActionFactory
					.sharedGIActionFactory().actionWithName("canSelectCallback",
							actionPlist, this);

			// Only the first action stored under this name is used. The entry exists only after
			// setScene has loaded it with a non-null scene.
			GIActionWrapper[] actionArray = (GIActionWrapper[]) this.actions.get(name);
			GIActionSequence sequence = new GIActionSequence(name + "-"
					+ callback.getName(), this, actionArray[0], callback);

			this.runAction(sequence);
		} else {
			super.runActionNamed(name);
		}
	}

	/**
	 * Only the two placeholder names are mapped to the stored paths; any other name goes to the
	 * superclass unchanged.
	 */
	@Override
	public void changeTexture(String imageName) {
		// We check if the imageName is either the backImage or the frontImage
		if (imageName.equals(CARD_BACK_IMAGE_NAME)) {
			imageName = this.cardBackImage;
		} else if (imageName.equals(CARD_FRONT_IMAGE_NAME)) {
			imageName = this.cardFrontImage;
		}
		super.changeTexture(imageName);
	}

	@Override
	public void setScene(GIScene scene) {
		super.setScene(scene);
		// The scene must be a TBMSceneGamePairs or the cast throws. Each non-null call appends
		// this card to the scene's list once more.
		this.pairsScene = (TBMSceneGamePairs) scene;

		if (scene != null) {
			this.pairsScene.registerCard(this);

			GISceneLoader.sharedGISceneLoader().loadAction(FAIL_ACTION_NAME,
					this.scene, this);
			GISceneLoader.sharedGISceneLoader().loadAction(
					SUCCESS_ACTION_NAME, this.scene,
					this);
		}
	}

	/**
	 * Will change the card frontImage. If the card is showing its front, it
	 * will change the image accordingly.
	 * 
	 * @param image
	 *            the path to the image
	 */
	void setFrontImage(String image) {
		// Equal paths do nothing. The texture is only swapped while the front is showing.
		if (!image.equals(this.cardFrontImage)) {
			this.cardFrontImage = image;
			if (this.isShowingFront) {
				this.changeTexture(CARD_FRONT_IMAGE_NAME);
			}
		}
	}

	/**
	 * Will change the card backImage. If the card is showing its back, it will
	 * change the image accordingly.
	 * 
	 * @param image
	 *            the path to the image
	 */
	void setBackImage(String image) {
		this.setBackImage(image, false);
	}

	/**
	 * Will change the card backImage. If the card is showing its back, it will
	 * change the image accordingly.
	 * 
	 * @param image
	 *            the path to the image
	 * @param forceChange
	 *            if true the image will change even if it is the same as
	 *            actual.
	 */
	void setBackImage(String image, boolean forceChange) {
		// forceChange lets the scene reapply a back image equal to the current one.
		if (!image.equals(this.cardBackImage) || forceChange) {
			this.cardBackImage = image;
			if (!this.isShowingFront) {
				this.changeTexture(CARD_BACK_IMAGE_NAME);
			}
		}
	}

	/**
	 * Compares two different pairs and returns true if they represent the same
	 * face.
	 * 
	 * @param card
	 *            the card to compare with
	 * @return true if they are the same
	 */
	boolean isPairOf(TBMActorGamePairsCard card) {
		// A card never pairs with itself, so selecting the same card twice counts as a fail.
		// Otherwise cards match when their front image paths are equal.
		boolean pair = (card != this);
		if (pair) {
			pair = card.getFrontImage().equals(this.getFrontImage());
		}
		return pair;
	}

	/**
	 * Will flip the card to its front face
	 */
	void flipFront() {
		this.runActionNamed("flipFront");
	}

	/**
	 * Will flip the card to its back face
	 */
	void flipBack() {
		this.runActionNamed("flipBack");
	}

	public TBMSceneGamePairs getPairsScene() {
		return pairsScene;
	}

	public void setPairsScene(TBMSceneGamePairs pairsScene) {
		this.pairsScene = pairsScene;
	}

	public Boolean getIsShowingFront() {
		return isShowingFront;
	}

	public void setIsShowingFront(Boolean isShowingFront) {
		this.isShowingFront = isShowingFront;
	}

	public String getBackImage() {
		return this.cardBackImage;
	}

	public String getFrontImage() {
		return this.cardFrontImage;
	}

	public int getRandom(int top) {
		double d = Math.random() * top;
		return (int) Math.round(d);
	}
}

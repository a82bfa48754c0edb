package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.delegate.IGIActorMenuButtonDelegate;
import com.gi.touchybooksmotor.actors.delegate.IGINavigableSceneDelegate;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.factories.GIActorFactory;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Scene whose content actors live in a base actor, while the prev, next and rewind buttons sit on
 * the scene itself, above the content. The button images are static, so they must be set before a
 * scene is constructed.
 */
public class GINavigableScene extends GIScene implements
		IGINavigableScene, IGIActorMenuButtonDelegate {
	/**
	 * Seconds between a button touch and the delegate call; 0.3 becomes 300 ms in postDelayed.
	 */
	public static final float K_LAUNCH_TOUCH_TIME = 0.3f;
	public static final String K_PREV_PAGE_ACTOR_NAME = "prevPageButton";
	public static final String K_NEXT_PAGE_ACTOR_NAME = "nextPageButton";
	public static final String K_REWIND_ACTOR_NAME = "rewindButton";

	public static final String TBM_SCENE_NAVIGABLE_CONFIG_KEY_HIDE_PREV_SCENE_BUTTON = "hidePrevSceneButton";
	public static final String TBM_SCENE_NAVIGABLE_CONFIG_KEY_HIDE_NEXT_SCENE_BUTTON = "hideNextSceneButton";
	public static final String TBM_SCENE_NAVIGABLE_CONFIG_KEY_HIDE_REWIND_BUTTON = "hideRewindButton";

	/*
	 * If this string isn't null, the constructor will create an button to go to
	 * the previous page with the image whose path is this string
	 */
	private static String prevButtonImage = null;
	/*
	 * If this string isn't null, the constructor will create an button to go to
	 * the next page with the image whose path is this string
	 */
	private static String nextButtonImage = null;
	/*
	 * If this string isn't null, the constructor will create an button to
	 * rewind the ebook with the image whose path is this string
	 */
	private static String rewindButtonImage = null;

	/**
	 * Button configs keyed by actor name. It holds an entry only for each button whose static
	 * image was set when this scene was built.
	 */
	private HashMap<String, Object> buttonsData;

	/*
	 * Indicates if the scene will have a button to go to the prev scene.
	 * Default value is true.
	 */
	private boolean hidePrevSceneButton = true;
	/*
	 * Indicates if the scene will have a button to go to the prev scene. This
	 * variable is read in onEnter and must be used in subclasses to set the
	 * proper value of hidePrevSceneButton
	 */
	private boolean shouldHidePrevSceneButton = false;
	/* Button witch indicates to go to the prev scene */
	private GIActorMenuButton prevSceneButton;
	/*
	 * Indicates if the scene will have a button to go to the next scene.
	 * Default value is true.
	 */
	private boolean hideNextSceneButton = true;
	/*
	 * Indicates if the scene will have a button to go to the next scene. This
	 * variable is read in onEnter and must be used in subclasses to set the
	 * proper value of hideNextSceneButton
	 */
	private boolean shouldHideNextSceneButton = false;
	/* Button witch indicates to go to the next scene */
	private GIActorMenuButton nextSceneButton;
	/*
	 * Indicates if the scene will have a button to go to rewind the ebook.
	 * Default value is true.
	 */
	private boolean hideRewindEbookButton = true;
	/*
	 * Indicates if the scene will have a button to go to rewind the ebook. It's
	 * the same as setHidePrevSceneButton but the default value is true
	 */
	private boolean shouldHideRewindSceneButton = true;
	/* Button witch indicates to rewind ebook */
	private GIActorMenuButton rewindButton;
	/*
	 * The content of the scene is added to this base actor, while the
	 * navigation buttons are added to the scene itself
	 */
	private GIActor sceneBase;
	/* Delegate Object */
	private IGINavigableSceneDelegate delegate;

	public GINavigableScene(String name, HashMap<String, Object> data) {
		super(name, data);

		CGSize parentSize = node.getCc2dNode().getContentSize();
		// Captures the node's anchor, position, rotation and scale for the base actor before the
		// node is reset below.
		HashMap<String, Object> baseData = dataForButtonLayerWithNode(node, parentSize);
		// we add all the actors to the scene base
		sceneBase = GIActorFactory.sharedGIActorFactory().actorWithName(
				String.format("%s_base", name), baseData);

		// we set that the sceneBase is in position 0,0 because later we will
		// add the nextSceneButton and will need it
		sceneBase.getNode().setAnchorPoint(CGPoint.ccp(0, 0));
		sceneBase.getNode().setPosition(CGPoint.ccp(0, 0));
		sceneBase.getNode().setContentSize(parentSize);
		// sceneBase is assigned before this call, so the addChild override recognises it and adds
		// it to the scene rather than to itself.
		addChild(sceneBase);

		// set again the scene properties of the node
		node.setPosition(CGPoint.ccp(0, 0));
		// The transform copied into baseData now belongs to the base. The scene node goes back to
		// position 0,0, rotation 0, anchor 0,0 and scale 1, so the transform is not applied twice.
		node.setRotation(0);
		node.setAnchorPoint(CGPoint.ccp(0, 0));
		node.setScale(1);

		// crate data
		buttonsData = new HashMap<String, Object>();

		// Later calls to the static image setters do not change a scene already built.
		if (prevButtonImage != null) {
			HashMap<String, Object> prevData = dataForButton(K_PREV_PAGE_ACTOR_NAME,
					prevButtonImage);
			buttonsData.put(K_PREV_PAGE_ACTOR_NAME, prevData);
		}

		if (nextButtonImage != null) {
			HashMap<String, Object> nextData = dataForButton(K_NEXT_PAGE_ACTOR_NAME,
					nextButtonImage);
			buttonsData.put(K_NEXT_PAGE_ACTOR_NAME, nextData);
		}

		if (rewindButtonImage != null) {
			HashMap<String, Object> rewindData = dataForButton(K_REWIND_ACTOR_NAME,
					rewindButtonImage);
			buttonsData.put(K_REWIND_ACTOR_NAME, rewindData);
		}

		// In autoplay, unless the scene ignores it, prev and next are forced hidden and the hide
		// keys in data are not read. Rewind keeps its default of hidden.
		if (ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay == GIEbookModelLocator
				.sharedGIEbookModelLocator().getPlayMode()
				&& !ignoresAutoplay) {
			// When the reading mode is autoplay the default value for this
			// variables is true unless the scene override ignoresAutoplay
            shouldHidePrevSceneButton = true;
            shouldHideNextSceneButton = true;
		} else {
			String paramKey = TBM_SCENE_NAVIGABLE_CONFIG_KEY_HIDE_PREV_SCENE_BUTTON;
			Object paramValue = data.get(paramKey);
			if (paramValue != null) {
				// Each hide value must be a Boolean; any other type throws ClassCastException.
				shouldHidePrevSceneButton = (Boolean)paramValue;
			}
			
			paramKey = TBM_SCENE_NAVIGABLE_CONFIG_KEY_HIDE_NEXT_SCENE_BUTTON;
			paramValue = data.get(paramKey);
			if (paramValue != null) {
				shouldHideNextSceneButton = (Boolean)paramValue;
			}
			
			paramKey = TBM_SCENE_NAVIGABLE_CONFIG_KEY_HIDE_REWIND_BUTTON;
			paramValue = data.get(paramKey);
			if (paramValue != null) {
				shouldHideRewindSceneButton = (Boolean)paramValue;
			}
		}
		
		// The comment text is shown only in debug mode. commentColor defaults to "0,0,0".
		if(data != null){
			Object comment = data.get("comment");
			if(GIEbookModelLocator.gDebugMode && comment != null){
				CGSize screenSize = GIDirector.sharedGIDirector().screenSize();
				HashMap<String, Object> textData = new HashMap<String, Object>();
				textData.put("actorType", "TBMText");
				textData.put("fontName", "Arial.ttf");
				textData.put("fontSize", "25");
				textData.put("paragraphs", new String[]{(String)comment});
				textData.put("automaticPosition", false);
				textData.put("anchorPoint", "0,0");
				textData.put("fieldSize", screenSize.getWidth() + "," + screenSize.getHeight());
				// The text field spans the whole screen, and the position is the screen centre: a
				// 1024x768 screen gives 512 and 384.
				textData.put("position", (screenSize.getWidth()/2) + "," + (screenSize.getHeight()/2));
				
				Object commentColor = data.get("commentColor");
				if(commentColor != null){
					textData.put("color", (String)commentColor);
				}else{
					textData.put("color", "0,0,0");
				}
				
				GIActor commentActor = GIActorFactory.sharedGIActorFactory().actorWithName("comment", textData);
				// This is not a menu button, so the override adds it to sceneBase, above the
				// base's other children.
				addChild(commentActor, Integer.MAX_VALUE);
			}
		}
	}

	// ////////////////////////////////////////////
	// Overrides //
	// ////////////////////////////////////////////

	@Override
	public void onEnter() {
		// The hide flags start true, so only a false should-value changes anything: the setter
		// then creates the button. A true should-value leaves the button absent.
		super.onEnter();

		if (!shouldHidePrevSceneButton) {
			this.setHidePrevSceneButton(shouldHidePrevSceneButton);
		}

		if (!shouldHideNextSceneButton) {
			this.setHideNextSceneButton(shouldHideNextSceneButton);
		}

		if (!shouldHideRewindSceneButton) {
			this.setHideRewindEbookButton(shouldHideRewindSceneButton);
		}
	}

	@Override
	public HashMap<String, Object> dataForButtonLayerWithNode(GINodeWrapper node,
			CGSize parentSize) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("anchor", node.anchorPoint().x + "," + node.anchorPoint().y);
		// Position is the node position plus half the parent size. A node at 0,0 in a 1024x768
		// parent gives "512.0,384.0".
		float x = node.position().x + parentSize.width / 2;
		float y = node.position().y + parentSize.height / 2;
		data.put("position", x + "," + y);
		data.put("rotation", String.valueOf(node.rotation()));
		data.put("scale", node.scaleX() + "," + node.scaleY());
		data.put("automaticPosition", false);
		// The base actor takes no touches itself.
		data.put("touchable", false);
		return data;
	}

	@Override
	public HashMap<String, Object> dataForButton(String actorName, String image) {
		String position = null;
		String anchor = null;
		// the position should be relative to predefined points of the screen
		CGSize screenSize = GIDirector.sharedGIDirector().screenSize();
		// Prev goes bottom-left, next bottom-right and rewind top-left, each anchored at its own
		// corner so the image stays on screen. An unknown name is logged but still gets data, with
		// a null anchor and position.
		if (actorName.equals(K_PREV_PAGE_ACTOR_NAME)) {
			position = "0,0";
			anchor = "0,0";
		} else if (actorName.equals(K_NEXT_PAGE_ACTOR_NAME)) {
			position = screenSize.width + ",0";
			anchor = "1,0";
		} else if (actorName.equals(K_REWIND_ACTOR_NAME)) {
			position = "0," + screenSize.height;
			anchor = "0,1";
		} else {
			Log.e(GINavigableScene.class.getSimpleName(), "Button unknow: "
					+ actorName);
		}

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("actorType", "TBMMenuButon");
		data.put("anchor", anchor);
		data.put("position", position);
		data.put("image", image);
		data.put("texturePixelFormat", "RGBA8888");
		// For "prev.png" the selected image is "prev_on.png".
		data.put("selectedImage", selectedImageFromDefaultImage(image));
		data.put("automaticPosition", false);
		return data;
	}

	/**
	 * Hiding removes the child by name and returns null, so the caller's button field becomes
	 * null. Showing builds a new button from buttonsData each time. With no entry it logs and
	 * returns null.
	 */
	@Override
	public GIActorMenuButton setButtonHidden(boolean hidden, String actorName) {
		GIActorMenuButton button = null;
		if (hidden) {
			removeChildNamed(actorName);
		} else {
			HashMap<String, Object> buttonData = (HashMap<String, Object>) buttonsData
					.get(actorName);
			if (buttonData != null) {
				// we create the button, add the real delegate and add it as a
				// child
				button = (GIActorMenuButton) GIActorFactory
						.sharedGIActorFactory().actorWithName(actorName,
								buttonData);
				// Touches on the button come back to actorMenuTouched on this scene.
				button.setDelegate(this);
				// the button is placed on top of the scene
				addChild(button, GITBMacros.GITB_MAX_INT_VALUE);
			} else {
				Log.e(GINavigableScene.class.getSimpleName(),
						"Button unknow: " + actorName);
			}
		}

		return button;
	}

	/**
	 * Inserts "_on" before the first dot, so "next.png" gives "next_on.png". Only the first two
	 * dot-separated parts are kept, so "a.b.png" gives "a_on.b". A name with no dot, or a null
	 * one, returns null.
	 */
	@Override
	public String selectedImageFromDefaultImage(String defaultImage) {
		String selected = null;
		if (defaultImage != null) {
			String[] separated = defaultImage.split("\\.");
			if (separated.length > 1) {
				selected = separated[0] + "_on" + "." + separated[1];
			}
		}

		return selected;
	}

	// ////////////////////////////////////////////
	// button delegate //
	// ////////////////////////////////////////////

	@Override
	public void actorMenuTouched(GIActorMenuButton actorMenu) {
		// All buttons are deactivated so no second touch is taken during the delay.
		if (null != prevSceneButton) {
			prevSceneButton.setActive(false);
		}
		if (null != nextSceneButton) {
			nextSceneButton.setActive(false);
		}
		if (null != rewindButton) {
			rewindButton.setActive(false);
		}

		// the delegate is informed after a short delay, not immediately
		GIDirector.sharedGIDirector().getDirector().getOpenGLView()
				.postDelayed(new RunnableActorMenuTouched(actorMenu),
						(long) (1000 * K_LAUNCH_TOUCH_TIME));
	}

	/**
	 * The touched button is matched by identity against the current fields. A button hidden or
	 * replaced since the touch calls nothing, and the buttons stay inactive. The delegate must be
	 * set before any touch. Buttons come back only when prevScene or nextScene returns false;
	 * after rewind they stay inactive.
	 */
	@Override
	public void informToDelegate(GIActorMenuButton actorMenu) {
		boolean sendInverseInput = false;
		if (actorMenu == prevSceneButton) {
			sendInverseInput = !delegate.prevScene(this);
		} else if (actorMenu == nextSceneButton) {
			sendInverseInput = !delegate.nextScene(this);
		} else if (actorMenu == rewindButton) {
			delegate.rewind(this);
		}

		if (sendInverseInput) {
			if (null != prevSceneButton) {
				prevSceneButton.unselect();
				prevSceneButton.setActive(true);
			}
			if (null != nextSceneButton) {
				nextSceneButton.unselect();
				nextSceneButton.setActive(true);
			}
			if (null != rewindButton) {
				rewindButton.unselect();
				rewindButton.setActive(true);
			}
		}
	}

	// ///////////////////////////////////////////
	// Change from adding childs to the scene, to add to the scene base //
	// ///////////////////////////////////////////

	@Override
	public GIActor addChild(GIActor actor, Integer zValue) {
		// Menu buttons and the base stay on the scene. Every other actor, including sprite sheets
		// and the debug comment, goes into sceneBase.
		if (actor instanceof GIActorMenuButton || actor == sceneBase) {
			return super.addChild(actor, zValue);
		} else {
			return sceneBase.addChild(actor, zValue);
		}
	}

	// //////////////////////////////////////////
	// unused methods common to GIScene
	// //////////////////////////////////////////

	@Override
	public void removeFromParentCleaningFromCache(boolean cleanCache) {
		// A scene doesn't have a parent and can't be removed
		assert false : "A scene doesn't have a parent";
	}

	@Override
	public void addActions(GIActionWrapper[] actions, String tapName) {
		// Actions belong to the base, which holds the content. The "autoplay" action started in
		// GIScene.onEnter also goes through runActionNamed here.
		sceneBase.addActions(actions, tapName);
	}

	@Override
	public void runActionNamed(String actionName) {
		sceneBase.runActionNamed(actionName);
	}

	// //////////////////////////////////////////
	// When autoplay
	// //////////////////////////////////////////

	@Override
	public void setIgnoresAutoplay(boolean ignoresAutoplay) {
		// Turning ignoresAutoplay off in autoplay hides all three buttons. Turning it on never
		// shows them again.
		super.setIgnoresAutoplay(ignoresAutoplay);

		if (ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay == GIEbookModelLocator
				.sharedGIEbookModelLocator().getPlayMode()
				&& !ignoresAutoplay) {

			this.setHidePrevSceneButton(true);
			this.setHideNextSceneButton(true);
			this.setHideRewindEbookButton(true);
		}
	}

	// //////////////////////////////////////////
	// Buttons to navigate //
	// //////////////////////////////////////////

	/**
	 * if this boolean is changed we add or remove the button
	 */
	public void setHidePrevSceneButton(Boolean hidePrevSceneButton) {
		// Acts only on a change, and the stored button is null while hidden. The Boolean is
		// unboxed in the comparison, so a null argument throws NullPointerException.
		if (hidePrevSceneButton != this.hidePrevSceneButton) {
			this.hidePrevSceneButton = hidePrevSceneButton;
			prevSceneButton = setButtonHidden(hidePrevSceneButton,
					K_PREV_PAGE_ACTOR_NAME);
		}
	}

	/**
	 * if this boolean is changed we add or remove the button
	 */
	public void setHideNextSceneButton(Boolean hideNextSceneButton) {
		if (hideNextSceneButton != this.hideNextSceneButton) {
			this.hideNextSceneButton = hideNextSceneButton;
			nextSceneButton = setButtonHidden(hideNextSceneButton,
					K_NEXT_PAGE_ACTOR_NAME);
		}
	}

	/**
	 * if this boolean is changed we add or remove the button
	 */
	public void setHideRewindEbookButton(Boolean hideRewindEbookButton) {
		if (hideRewindEbookButton != this.hideRewindEbookButton) {
			this.hideRewindEbookButton = hideRewindEbookButton;
			rewindButton = setButtonHidden(hideRewindEbookButton,
					K_REWIND_ACTOR_NAME);
		}
	}

	// ///////////////////////////////////////////
	// Getters and setters //
	// ///////////////////////////////////////////

	public static void setPrevButtonImage(String prevButtonImage) {
		// Affects only scenes constructed afterwards.
		GINavigableScene.prevButtonImage = prevButtonImage;
	}

	public static void setNextButtonImage(String nextButtonImage) {
		GINavigableScene.nextButtonImage = nextButtonImage;
	}

	public static void setRewindButtonImage(String rewindButtonImage) {
		GINavigableScene.rewindButtonImage = rewindButtonImage;
	}

	/**
	 * Looks the child up by name on the scene, apart from the cached button field.
	 */
	public GIActor prevSceneButton() {
		return childByName(K_PREV_PAGE_ACTOR_NAME);
	}

	public GIActor nextSceneButton() {
		return childByName(K_NEXT_PAGE_ACTOR_NAME);
	}

	public GIActor rewindEbookButton() {
		return childByName(K_REWIND_ACTOR_NAME);
	}
	
	public boolean isHidePrevSceneButton() {
		return hidePrevSceneButton;
	}

	public boolean isHideNextSceneButton() {
		return hideNextSceneButton;
	}

	public boolean isHideRewindEbookButton() {
		return hideRewindEbookButton;
	}
	
	/**
	 * Clears all three images, so scenes built afterwards get no navigation buttons.
	 */
	public static void end(){
		nextButtonImage = null;
		prevButtonImage = null;
		rewindButtonImage = null;
	}
	
	public IGINavigableSceneDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(IGINavigableSceneDelegate delegate) {
		this.delegate = delegate;
	}

	// /////////////////////////////////////////
	// runnable //
	// /////////////////////////////////////////

	public class RunnableActorMenuTouched implements Runnable {
		/**
		 * Carries the touched button to informToDelegate when the posted delay ends.
		 */
		GIActorMenuButton giActorMenuButton;

		public RunnableActorMenuTouched(GIActorMenuButton giActorMenuButton) {
			this.giActorMenuButton = giActorMenuButton;
		}

		@Override
		public void run() {
			informToDelegate(giActorMenuButton);
		}

	}
}

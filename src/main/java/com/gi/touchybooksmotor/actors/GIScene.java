package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.globals.IGIEbookModelLocator;
import com.gi.touchybooksmotor.inputs.GIInput;
import com.gi.touchybooksmotor.managers.TBMSoundManager;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.CCScheduler;

/**
 * It differs from a GIActor because It can't have an image and it will never
 * have parent. Also it can have a background music, so it should play the music
 * when entered and load the actions on demand
 * 
 */
public class GIScene extends GIActor implements IGIScene {
	/* The spriteSheet children */
	private HashMap<String, Object> spriteSheetActors;
	/**
	 * Keys read from the scene data. Values must have the type the constructor casts to: Boolean
	 * for the flags, String for bgMusic and the fade duration. GINavigableScene reads "comment".
	 */
	public static final String TBM_SCENE_CONFIG_KEY_IGNORE_AUTOPLAY = "ignoreAutoplay";
	public static final String TBM_SCENE_CONFIG_KEY_LOAD_ACTIONS_ON_DEMAND = "loadActionsOnDemand";
	public static final String TBM_SCENE_CONFIG_KEY_COMMENT = "comment";
	public static final String TBM_SCENE_CONFIG_KEY_MULTIPLE_TOCH_ENABLED = "multipleTouchEnabled";
	public static final String TBM_SCENE_CONFIG_KEY_BG_MUSIC = "bgMusic";
	public static final String TBM_SCENE_CONFIG_KEY_INTERACTION_HIHGLIGHT_ENABLED = "interactionHighlightEnabled";
	public static final String TBM_SCENE_CONFIG_KEY_BG_MUSIC_FADE_DURATION = "bgMusicFadeDuration";
	/* If this variable is checked the scene doesn't behave as in autoplay */
	protected boolean ignoresAutoplay;

	/* The file path whom musical background file */
	private String bgMusicFilePath;
	/**
	 * Read from the data as a decimal string and truncated, so "1.7" gives 1. Defaults to
	 * GITB_DEFAULT_SOUND_FADE_INTERVAL.
	 */
	private int bgMusicFadeInterval;
	private boolean interactionHighlightEnabled;
	private boolean sceneWithSoundsVoices;


	/**
	 * This form reads no data and sets no defaults. ignoresAutoplay and
	 * interactionHighlightEnabled stay false, and the fade interval stays 0.
	 */
	public GIScene(String name) {
		super(name);

		// A scene is its own scene.
		scene = this;
		spriteSheetActors = new HashMap<String, Object>();
	}

	public GIScene(String name, HashMap<String, Object> data) {
		super(name, data);
		scene = this;
		spriteSheetActors = new HashMap<String, Object>();
		
		// Default initialization of the variable values
		ignoresAutoplay = false;
		bgMusicFadeInterval = GITBMacros.GITB_DEFAULT_SOUND_FADE_INTERVAL;
		// Ebook-wide default, overridden by the data key below.
		interactionHighlightEnabled = GIEbookModelLocator.sharedGIEbookModelLocator().isInteractionHighlightEnabled();
		
		if(data != null){
			Object ignoreAutoplayValue = data.get(TBM_SCENE_CONFIG_KEY_IGNORE_AUTOPLAY);
			if(ignoreAutoplayValue != null){
				ignoresAutoplay = (Boolean)ignoreAutoplayValue;
			}
			
			Object loadActionOnDemandValue = data.get(TBM_SCENE_CONFIG_KEY_LOAD_ACTIONS_ON_DEMAND);
			if(loadActionOnDemandValue != null){
				loadActionsOnDemand = (Boolean) loadActionOnDemandValue;
			}
			
			Object bgMusicName = data.get(TBM_SCENE_CONFIG_KEY_BG_MUSIC);
			if(bgMusicName != null){
				GIEbookModelLocator ebookModelLocator = GIEbookModelLocator.sharedGIEbookModelLocator();
				String musicFile = ebookModelLocator.completeFile((String)bgMusicName, "mp3");
				bgMusicFilePath = ebookModelLocator.pathForResource(musicFile, ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeSound, false);
			}
			
			Object interactionHighlight = data.get(TBM_SCENE_CONFIG_KEY_INTERACTION_HIHGLIGHT_ENABLED);
			if(interactionHighlight != null){
				 interactionHighlightEnabled = (Boolean)interactionHighlight;
			}
			
			Object bgMusicFadeDuration = data.get(TBM_SCENE_CONFIG_KEY_BG_MUSIC_FADE_DURATION);
			if(bgMusicFadeDuration != null){
				bgMusicFadeInterval = Double.valueOf((String)bgMusicFadeDuration).intValue();
			}
			
			// Applied to the shared director by every scene built with data, so a scene without
			// the key turns multiple touch back on.
			Boolean multipleTouchEnabled = true;
			Object multipleTouchEnabledValue = data.get(TBM_SCENE_CONFIG_KEY_MULTIPLE_TOCH_ENABLED);
			if(null != multipleTouchEnabledValue){
				multipleTouchEnabled = (Boolean)multipleTouchEnabledValue;
			}
			
			GIDirector.sharedGIDirector().setMultipleTouchEnabled(multipleTouchEnabled);
		}
	}

	@Deprecated
	public GIScene(String name, GINodeWrapper node) {
		super(name, node);
	}

	// ////////////////////////////////////////
	// Depends on the view //
	// ////////////////////////////////////////
	@Override
	public void toPortrait() {
		// nothing in particular to do on a scene, do your thing in actions
	}

	@Override
	public void toLandscape() {
		// nothing in particular to do on a scene, do your thing in actions
	}

	// ////////////////////////////////////////
	// save time on highlight //
	// ////////////////////////////////////////

	@Override
	public void highlight(float dt) {

		// Breadth-first walk over all descendants, not the scene itself. Targets are collected
		// first and highlighted afterwards, so highlight calls cannot change the walk. A child's
		// descendants are visited whether or not that child highlights.
		ArrayList<GIActor> actorsToHighlight = new ArrayList<GIActor>();
		ArrayList<GIActor> pendingChildren = new ArrayList<GIActor>();
		if (null != children) {
			for (GIActor iterChild : children) {
				pendingChildren.add(iterChild);
			}

			while (pendingChildren.size() > 0) {
				// take the first
				GIActor iterChild = pendingChildren.get(0);
				pendingChildren.remove(0);

				if (iterChild.shouldPerformHighlight()) {
					actorsToHighlight.add(iterChild);
				}

				for (GIActor child : iterChild.children) {
					pendingChildren.add(child);
				}
			}

			for (GIActor child : actorsToHighlight) {
				child.highlight(dt);
			}
		}
	}

	@Override
	public boolean shouldPerformHighlight() {
		// the scene highlights when the ebook allows it and its interaction
		// highlight is enabled
		return GIEbookModelLocator
				.sharedGIEbookModelLocator()
				.checkCompatibilityFor(
						IGIEbookModelLocator.TBMCompatibilityCheckType.TBMCompatibilityCheckShowHighlight)
				&& interactionHighlightEnabled;
	}

	// ////////////////////////////////////////////
	// factories //
	// ////////////////////////////////////////////

	@Override
	public GINodeWrapper createNodeFromData(HashMap<String, Object> data) {
		// Scenes always get a scene-type node.
		return GINodeFactory.sharedGINodeFactory().nodeWithType(
				GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeScene, data);
	}

	// ////////////////////////////////////////
	// Work with spriteSheet //
	// ///////////////////////////////////////

	@Override
	public GIActor spriteSheetByName(String spriteSheetName) {
		return (GIActor) spriteSheetActors.get(spriteSheetName);
	}

	@Override
	public GIActor addSpriteSheet(GIActor spriteSheet) {
		return addSpriteSheet(spriteSheet, 0);
	}

	@Override
	public GIActor addSpriteSheet(GIActor spriteSheet, Integer zValue) {
		// A second sheet with the same name replaces the map entry, while the first sheet stays a
		// child.
		spriteSheetActors.put(spriteSheet.name, spriteSheet);
		return addChild(spriteSheet, zValue);
	}

	// ////////////////////////////////////////
	// Overrides //
	// ///////////////////////////////////////
	@Override
	public void onEnter() {
		// In autoplay, unless ignored, only the "autoplay" action runs, and super.onEnter and
		// highlight scheduling are skipped. Sounds, music and the facade call happen in both
		// modes.
		boolean paAutoplay = ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay == GIEbookModelLocator
				.sharedGIEbookModelLocator().getPlayMode();
		if (paAutoplay && !ignoresAutoplay) {
			if (ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay == GIEbookModelLocator
					.sharedGIEbookModelLocator().getPlayMode()) {
				this.runActionNamed("autoplay");
			}
		} else {
			super.onEnter();

			// Start with a new high light
			if (this.shouldPerformHighlight()) {

				// Repeats every GITB_HIGHLIGHT_WAIT_TIME. The selector name must match the
				// unschedule in prepareForExit.
				CCScheduler.sharedScheduler().schedule("highlight", this,
						GITBMacros.GITB_HIGHLIGHT_WAIT_TIME, false);
			}
		}

		// stop the sounds still playing
		TBMSoundManager.sharedSoundManager().stopAllSounds();

		// Init the music if exists
		if (bgMusicFilePath != null) {
			// Earlier sounds are stopped first so they never overlap this scene's music.
			TBMSoundManager.sharedSoundManager().changeBgMusic(bgMusicFilePath);
		}
		
		// on enter scene in the facade
		TBMFacade.sharedTBMFacade().getFacadeDelegate().onEnterScene();
	}

	@Override
	public void onInputReceived(GIInput inputReceived) {

		// In autoplay inputs are ignored unless the scene ignores autoplay
		if (ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay != GIEbookModelLocator
				.sharedGIEbookModelLocator().getPlayMode()
				|| ignoresAutoplay) {
			super.onInputReceived(inputReceived);
		}
	}

	@Override
	public void prepareForExit() {
		/*
		 * we should set the listen to input incativeon prepareForExit
		 * because if we set and leave
		 * inactive would appear a sensible time where touches aren't answered
		 */
		node.setListenToInputs(false);

		// When a scene is destroyed stop all the sounds
		TBMSoundManager.sharedSoundManager().stopAllSounds();

		//unschedule highlight to change scene with a highlisht running
		CCScheduler.sharedScheduler().unschedule("highlight", this);
		// The scene's own cleanup runs before the actor-level prepareForExit.
		super.prepareForExit();
	}

	public HashMap<String, Object> getSpriteSheetActors() {
		return spriteSheetActors;
	}

	public void setSpriteSheetActors(HashMap<String, Object> spriteSheetActors) {
		this.spriteSheetActors = spriteSheetActors;
	}

	public String getBgMusicFilePath() {
		return bgMusicFilePath;
	}

	public void setBgMusicFilePath(String bgMusicFilePath) {
		this.bgMusicFilePath = bgMusicFilePath;
	}

	public int getBgMusicFadeInterval() {
		return bgMusicFadeInterval;
	}

	public void setBgMusicFadeInterval(int bgMusicFadeInterval) {
		this.bgMusicFadeInterval = bgMusicFadeInterval;
	}

	public boolean isIgnoresAutoplay() {
		return ignoresAutoplay;
	}

	/**
	 * Only stores the value; GINavigableScene also hides its buttons here.
	 */
	public void setIgnoresAutoplay(boolean ignoresAutoplay) {
		this.ignoresAutoplay = ignoresAutoplay;
	}

	public boolean isSceneWithSoundsVoices() {
		return sceneWithSoundsVoices;
	}

	public void setSceneWithSoundsVoices(boolean sceneWithSoundsVoices) {
		this.sceneWithSoundsVoices = sceneWithSoundsVoices;
	}
}

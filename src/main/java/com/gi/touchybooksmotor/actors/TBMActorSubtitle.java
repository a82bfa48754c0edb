package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.factories.GIActionFactory;
import com.gi.touchybooksmotor.factories.GIActorFactory;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.loaders.GISceneLoader;
import com.gi.touchybooksmotor.modules.SRTReader;
import com.gi.touchybooksmotor.modules.SRTReader.SRTReaderItem;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.types.CGPoint;

/**
 * Shows the entries of "<name>_subs.srt" as child actors, one per entry, driven by the scheduler's
 * update; can restart after loopDelay seconds when playInLoop is set.
 */
public class TBMActorSubtitle extends GIActor implements ITBMActorSubtitle {
	// ---------------------------------------------------------------------------------------------
	// Private class constants
	// ---------------------------------------------------------------------------------------------
	private final static String TBM_ACTOR_SUBTITLE_CONFIG_KEY_PLAY_IN_LOOP = "playInLoop";
	private final static String TBM_ACTOR_SUBTITLE_CONFIG_KEY_LOOP_DELAY = "loopDelay";
	private final static String TBM_ACTOR_SUBTITLE_CONFIG_KEY_INITIAL_OPACITY = "initialOpacity";
	private final static String TBM_ACTOR_SUBTITLE_ACTION_START = "start_subtitles";
	private final static String SUB_APPEAR_ACTION_NAME = "subtitleAppear";
	private final static String SUB_DISAPPEAR_ACTION_NAME = "subtitleDisappear";
	
	// ---------------------------------------------------------------------------------------------
	// Private properties
	// ---------------------------------------------------------------------------------------------
	private List<SRTReaderItem> subtitlesInfo;
	private HashMap<String, String> subtitlesTextures;
	private Integer currentSubtitleIndex, nextSubtitleIndex;
	private float elapsed;
	private Calendar playOrderTimeStamp;
	private String childrenPosition;
	private GIActionWrapper appearAction, disappearAction;
	
	/**
	 * Determines whether the subtitle animations must be played in a loop, or it'd play just once
	 */
	private boolean playInLoop;
	
	/**
	 * Defines how many seconds must pass before starting the animation all over again (if playInLoop = YES)
	 */
	private Float loopDelay;

	/**
	 * Opacity the subtitles start with
	 */
	private Float initialOpacity;
	
	/**
	 * Indicates whether the subject is currently waiting between the last point before the next loop
	 */
	private boolean waitingForLoop;
	
	// ---------------------------------------------------------------------------------------------
	// Public methods
	// ---------------------------------------------------------------------------------------------
	public TBMActorSubtitle(String name, HashMap<String, Object> attr) {
		super(name, attr);
		
		// Load the SRT file!
		String subtitlesPath = GIEbookModelLocator.sharedGIEbookModelLocator()
														.pathForResource(String.format("%s_subs.srt", name), 
																		ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeData);
		
		// Without the file, subtitlesInfo and subtitlesTextures stay null, so play() must not be
		// triggered for this actor.
		if(subtitlesPath != null) {
			SRTReader srtReader = new SRTReader(subtitlesPath);
			List<SRTReaderItem> subtitlesInfo = new ArrayList<SRTReaderItem>();
			// A failed read is printed and leaves an empty list, so update shows nothing.
			try {
				subtitlesInfo = srtReader.read();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			this.subtitlesInfo = subtitlesInfo;
			subtitlesTextures = new HashMap<String, String>();
		}
		
		// Set the defaults
		playInLoop = false;
		initialOpacity = 255f;
		
		// Get the animation type
		Object tmpValue = attr.get(TBM_ACTOR_SUBTITLE_CONFIG_KEY_PLAY_IN_LOOP);
		if(tmpValue != null)
			playInLoop = (Boolean) tmpValue;
		
		// Get the animation loop delay (only if playInLoop is selected)
		tmpValue = attr.get(TBM_ACTOR_SUBTITLE_CONFIG_KEY_LOOP_DELAY);
		// Only String or numeric values are read; anything else leaves loopDelay null, and the
		// waiting branch of update then restarts without delay.
		if(tmpValue != null) {
			if(tmpValue instanceof String)
				loopDelay = Float.parseFloat((String)tmpValue);
			else if(tmpValue instanceof Number)
				loopDelay = ((Number) tmpValue).floatValue();
		}
		
		// Get the initial opacity
		tmpValue = attr.get(TBM_ACTOR_SUBTITLE_CONFIG_KEY_INITIAL_OPACITY);
		// The default 255 means no "opacity" key is passed to the subtitle actors.
		if(tmpValue != null) {
			if(tmpValue instanceof String)
				initialOpacity = Float.parseFloat((String)tmpValue);
			else if(tmpValue instanceof Number)
				initialOpacity = ((Number) tmpValue).floatValue();
		}
		
	}
	
	public GINodeWrapper createNodeFromData(HashMap<String, Object> attr) {
		GINodeWrapper newNode = super.createNodeFromData(attr);
		
		if(newNode != null) {
			// AP: Automatic position
			// FP: Fixed position
			CGPoint fpCenterContainer = CGPoint.make(Math.round(newNode.contentSize().width / 2f), 
													 Math.round(newNode.contentSize().height / 2f));

			// Subtitle actors use anchor 0.5,0.5 with fixed positioning, so this centres them in
			// the node, e.g. a 400x100 node gives "200.000000,50.000000".
			childrenPosition = String.format(Locale.US, "%f,%f", fpCenterContainer.x, fpCenterContainer.y);
		}
		
		return newNode;
	}

	// ---------------------------------------------------------------------------------------------
	// (Overriden) GIActor methods
	// ---------------------------------------------------------------------------------------------
	public void setScene(GIScene scene) {
		super.setScene(scene);
		
		// Read the subtitles action
		if(scene != null) {
			GISceneLoader sceneLoader = GISceneLoader.sharedGISceneLoader();
			
			// Dissapear and appear for all the (hidded) subtitles
			sceneLoader.loadAction(TBMActorSubtitle.SUB_APPEAR_ACTION_NAME, scene, this);
			sceneLoader.loadAction(TBMActorSubtitle.SUB_DISAPPEAR_ACTION_NAME, scene, this);
			
			// Only the first wrapper of each loaded action is kept, as a template copied for each
			// subtitle actor.
			appearAction = ((GIActionWrapper[]) actions.get(TBMActorSubtitle.SUB_APPEAR_ACTION_NAME))[0];
			disappearAction = ((GIActionWrapper[]) actions.get(TBMActorSubtitle.SUB_DISAPPEAR_ACTION_NAME))[0];
	    }
	}
	
	/**
	 * Stops the ticking so a running subtitle sequence does not keep updating after exit.
	 */
	public void prepareForExit() {
		// Unschedule the update method
		CCScheduler.sharedScheduler().unscheduleUpdate(this);
		
		super.prepareForExit();
	}
	
	public void onEnter() {
		super.onEnter();
	}
	
	public void runActionNamed(String actionName) {
		// Action for starting the subtitle sequence
		if(actionName.equalsIgnoreCase(TBMActorSubtitle.TBM_ACTOR_SUBTITLE_ACTION_START))
			play();
		else
			super.runActionNamed(actionName);
	}
	
	// ---------------------------------------------------------------------------------------------
	// Public methods
	// ---------------------------------------------------------------------------------------------
	public void reset() {
		elapsed = 0f;
		// -1 means no subtitle is shown; the sequence restarts from the first entry.
		currentSubtitleIndex = -1;
		nextSubtitleIndex = 0;
		waitingForLoop = false;
	}
	
	public void play() {
		// Begin the scheduler
		reset();
		
		// Lets the first update count the real time since play() instead of that frame's dt.
		playOrderTimeStamp = Calendar.getInstance();
		CCScheduler.sharedScheduler().scheduleUpdate(this, 1, false);
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	// Scheduler methods
	/////////////////////////////////////////////////////////////////////////////////
	public void update(float dt) {
		///////////////////////////////
		// Update the elapsed time
		///////////////////////////////
		if(playOrderTimeStamp != null) {
			elapsed += Calendar.getInstance().getTimeInMillis() - playOrderTimeStamp.getTimeInMillis();
			
			// Clean the timestamp
			playOrderTimeStamp = null;
		}
		else
			elapsed += dt * 1000f;
			
		///////////////////////////////
		// Play mode
		///////////////////////////////
		
		// Waiting mode
		if(waitingForLoop) {
			// elapsed was restarted at 0 when waiting began, so a loopDelay of 2.5 waits 2500 ms
			// before restarting from the first entry.
			if(loopDelay == null || elapsed >= loopDelay * 1000f)
				reset();
		}
		// Normal play mode
		else {
			// Check for new subtitles to show
			boolean lastSubtitleOnQueue = nextSubtitleIndex >= subtitlesInfo.size();
			
			// Retrieve the current subtitle info (if any) and check if it has expired
			SRTReaderItem currentSub = currentSubtitleIndex >= 0 ? subtitlesInfo.get(currentSubtitleIndex) : null,
					nextSub = lastSubtitleOnQueue ? null : subtitlesInfo.get(nextSubtitleIndex);
					
			
			//////////////////////////
			// Current subtitle
			//////////////////////////
			if(currentSub != null) {
				// elapsed is in milliseconds, so SRT times are compared on that scale.
				if(elapsed >= currentSub.getEndTime()) {
					hideSubtitle(currentSub, currentSubtitleIndex);
					currentSubtitleIndex = -1;
					
					// Finished all subtitles!
					if(lastSubtitleOnQueue) {
						// Start waiting for the loop?
						if(playInLoop) {
							waitingForLoop = true;
							// elapsed is reused as the wait timer for the loop delay.
							elapsed = 0;
						}
						// Finish this scheduler
						else {
							CCScheduler.sharedScheduler().unscheduleUpdate(this);
						}
					}
				}
			}
			
			
			//////////////////////////
			// Next subtitle
			//////////////////////////
			if(nextSub != null) {
				// At most one subtitle starts per tick; it runs after the expiry check, so
				// back-to-back entries swap within one frame.
				if(elapsed >= nextSub.getStartTime()) {
					currentSubtitleIndex = nextSubtitleIndex;
					showSubtitle(nextSub, currentSubtitleIndex);
					
					nextSubtitleIndex++;
				}
			}
		}
	}
	
	/**
	 * E.g. actor "page3" with index 0 gives "page3_sub_1".
	 */
	public String nameForSubtitleAtIndex(Integer index) {
		// The index refers to the position inside the "subtitlesInfo" array, in zer-based format, so we add 1 to this index and generate
		// the name based on the container actor's name.
		return this.name + "_sub_" + (index + 1);
	}
	
	public String textureForSubtitle(SRTReaderItem subtitle, Integer index) {
		// Multiple subtitles may use the same texture, so this will make sure that we reuse any existing (previously used) name
		// associated to the same texture, instead of generating (ad-hoc) textures (that duplicate those already in use) for every
		// single subtitle
		String texture = subtitlesTextures.get(subtitle.getText());
		// E.g. if the entries at indexes 1 and 4 share text, both use the texture "<name>_sub_2".
		if(texture == null) {
			texture = nameForSubtitleAtIndex(index);
			
			// Keep it, for future references
			subtitlesTextures.put(subtitle.getText(), texture);
		}
		
		return texture;
	}
	
	public void showSubtitle(SRTReaderItem subtitle, Integer index) {
		// The actor name is always per index, even when the texture is shared, so hideSubtitle
		// finds it by the same index.
		String actorName = nameForSubtitleAtIndex(index);
		
		// Configuration attributes
		HashMap<String, Object> config = new HashMap<String, Object>();
		config.put("image", textureForSubtitle(subtitle, index));
		
		// Relative position (subs always in same position)
		config.put("automaticPosition", false);
		config.put("anchor", "0.5,0.5");
		config.put("position", childrenPosition);
		
		if(initialOpacity != 255f)
			config.put("opacity", initialOpacity.toString());
		
		//////////////////////////////////////////////////////////////
		///// Create and initialize the actor
		GIActor involvedActor = GIActorFactory.sharedGIActorFactory().actorWithName(actorName, config);
		
		// Add it to the children actor list
		addChild(involvedActor);
		
		// Run the appear animation over it
		if(appearAction != null)
			involvedActor.runAction((GIActionWrapper)appearAction.copyWithOwner(involvedActor));
	}
	
	public void hideSubtitle(SRTReaderItem subtitle, Integer index) {
		String actorName = nameForSubtitleAtIndex(index);
		// When no child has this name, nothing runs.
		GIActor subActor = childByName(actorName);
		
		if(subActor != null) {
			GIActionWrapper finalAction = null;
			
	    	// Remove action for the subtitle actor
	    	HashMap<String, Object> config = new HashMap<String, Object>();
	    	config.put("type", "CCRemoveActor");
	    	// Default ending: the actor removes itself through a CCRemoveActor action.
	    	finalAction = GIActionFactory.sharedGIActionFactory()
	    									.actionWithName("remove_action", config, subActor);
	    		    	
			// Run the disappear animation first, if there is one
			if(disappearAction != null) {
				GIActionWrapper disappearAnimation = ((GIActionWrapper)disappearAction.copyWithOwner(subActor));
				finalAction = new GIActionSequence("dissapear_sequence", subActor, disappearAnimation, finalAction); 
			}
			
			// Run the final action!
			if(finalAction != null && !finalAction.equals(""))
				subActor.runAction(finalAction);
		}
	}
	
	// ---------------------------------------------------------------------------------------------
	// Getters/Setters
	// ---------------------------------------------------------------------------------------------
	public boolean isPlayInLoop() {
		return playInLoop;
	}

	public void setPlayInLoop(boolean playInLoop) {
		this.playInLoop = playInLoop;
	}

	public Float getLoopDelay() {
		return loopDelay;
	}

	public void setLoopDelay(Float loopDelay) {
		this.loopDelay = loopDelay;
	}
	
	public Float getInitialOpacity() {
        return initialOpacity;
    }

    public void setInitialOpacity(Float initialOpacity) {
        this.initialOpacity = initialOpacity;
    }
	
}

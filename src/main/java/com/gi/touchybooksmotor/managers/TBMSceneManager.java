/*
 * Lazily created singleton that runs a book's page navigation. runWithData first reads a
 * configuration map: background music, texture pixel formats, button images, transition settings,
 * start scene, debug flags, a "scenes" map and a "games" map. From these it builds an ordered list
 * of page names, then shows the start page. Moves by name, index, next or previous end in
 * goToNavigableScene, which empties the push stack and calls goToScene; goToScene prepares the old
 * scene for exit, loads the new one, tells the facade delegate and has GIDirector replace the
 * scene. Game scenes go onto scenesStack and are popped back off it. initializeFromData must run
 * before any navigation, and end() drops all state and the singleton.
 */
package com.gi.touchybooksmotor.managers;

import android.content.res.Configuration;
import android.util.Log;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.actors.GINavigableScene;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.actors.delegate.IGINavigableSceneDelegate;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.ITBMSceneManagerFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.ConstantAndroid;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.loaders.GISceneLoader;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.managers.delegate.IGIPageChangeDelegate;
import com.gi.touchybooksmotor.tools.ValidatorFields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class TBMSceneManager implements
		IGINavigableSceneDelegate, ITBMSceneManager,
		TBMSceneManagerNavigationProtocol,TBMSceneManagerProtocol {
	// -START-TOUCHYBOOKSMOTOR-PROPERTIES------------------------------------------------------------------------------------------------------------------
	private static TBMSceneManager sceneManager = null;
	/**
	 * Set from the "startScene" key or by setStartScene; when still null at run time, the first
	 * page name is used instead.
	 */
	private String startScene = null;
	/**
	 * The "scenes" map from the configuration, kept by reference; only its keys are read here, to
	 * build the page list.
	 */
	private HashMap<String, Object> navigableScenes;
	/**
	 * Page order of the book: the "scenes" keys in sorted String order, so a page's position here
	 * is its page index. For samples the list is cut short and ends with the buy-full-version
	 * scene.
	 */
	private List<String> navigableScenesNames;
	/**
	 * Defaults to landscape in the constructor and is otherwise only read and written through the
	 * accessors.
	 */
	private Configuration deviceOrientation = new Configuration();
	private GIScene currentScene;
	/**
	 * Listeners asked before each next or previous move; a refusal from any one of them blocks the
	 * move.
	 */
	private List<IGIPageChangeDelegate> pageChangeDelegates;
	/**
	 * The "games" map from the configuration, also kept by reference; only its keys are checked,
	 * to decide whether a name is pushed instead of navigated to.
	 */
	private HashMap<String, Object> gameScenes;
	/**
	 * Push stack of scene names, top at index 0. The bottom entry is the page that was current
	 * when the first push happened. Any move to a page empties it.
	 */
	private List<String> scenesStack;
	/**
	 * Optional gate for goToSceneNamed; while it is null every requested scene is allowed.
	 */
	private ITBMSceneManagerFacade itbmSceneManagerFacade;

	// -END-TOUCHYBOOKSMOTOR-PROPERTIES------------------------------------------------------------------------------------------------------------------
	public static TBMSceneManager sharedTBMSceneManager() {
		if (sceneManager == null) {
			sceneManager = new TBMSceneManager();
		}
		return sceneManager;
	}

	public TBMSceneManager() {
		deviceOrientation.orientation = Configuration.ORIENTATION_LANDSCAPE;
		pageChangeDelegates = new ArrayList<IGIPageChangeDelegate>();
		scenesStack = new ArrayList<String>();
		itbmSceneManagerFacade = null;
	}

	// -END-TOUCHYBOOKSMOTOR-INITS-----------------------------------------------------------------------------------------------------------------------

	// -START-TOUCHYBOOKSMOTOR-METHODS-------------------------------------------------------------------------------------------------------------------
	// -START-TOUCHYBOOKSMOTOR-TBMSCENEMANAGERPROTOCOL-------------------------------------------------------------------------------------------------------------------

	@Override
	public void runWithData(HashMap<String, Object> data) {
		// Must come first, because the page list that the fallback below reads is built here. With
		// no start scene and no pages, get(0) throws.
		this.initializeFromData(data);

		if (this.startScene == null) {
			this.startScene = this.navigableScenesNames.get(0);
		}

		// A null transition and a -1 duration are passed on unchanged through goToScene to
		// GIDirector.replaceScene.
		this.goToNavigableScene(this.startScene, null, -1f);
	}

	@Override
	public void runWithData(HashMap<String, Object> data, String sceneName) {
        this.initializeFromData(data);
		// The start scene is still resolved and stored even when a sceneName is given, so
		// startSceneName() reports it either way.
		if (this.startScene == null) {
			this.startScene = this.navigableScenesNames.get(0);
		}

		// A non-null sceneName replaces the start scene for this first navigation only.
		this.goToNavigableScene(sceneName == null ? this.startScene : sceneName, null,
				-1f);
	}

	@Override
	public GIScene currentScene() {
		return this.currentScene;
	}

	@Override
	public String currentSceneName() {
		return this.currentScene.getName();
	}

	@Override
	public String startSceneName() {
		return (this.startScene);
	}

	@Override
	public void reloadCurrentScene() {
		// Goes through goToSceneNamed, so the facade gate applies. For a page the names match,
		// samePage is true and the replacement is not animated. For a pushed game scene the stack
		// top already matches, so nothing is added and the scene is re-shown.
		this.goToSceneNamed(this.currentScene.getName(), null, -1f);
	}

	// -END-TOUCHYBOOKSMOTOR-TBMSCENEMANAGERPROTOCOL----------------------------------------------------------------------------------------------------------------
	// -START-TOUCHYBOOKSMOTOR-TBMSCENEMANAGERNAVIGATIONPROTOCOL-------------------------------------------------------------------------------------------------------------------

	@Override
	public List<String> navigableScenesNames() {
		return this.navigableScenesNames;
	}

	@Override
	public Integer currentSceneIndex() {
		// Gives -1 while a pushed game scene, which is not in the page list, is current.
		return (Integer) this.navigableScenesNames.indexOf(this.currentScene
				.getName());
	}

	@Override
	public void goToSceneNamed(String sceneName, String transition, Float duration) {
		
		boolean allowGoToScene = true;
		
		// The facade may veto the move; without a facade the move always goes ahead.
		if ( itbmSceneManagerFacade != null ) {
			allowGoToScene = itbmSceneManagerFacade.allowGoToSceneNamed(sceneName);
		}
		
		if ( allowGoToScene ) {

			// The page list is checked first, so a name found in both maps is treated as a page. A
			// name found in neither is ignored without any notice.
			if (this.navigableScenesNames.indexOf(sceneName) != -1) {
				this.goToNavigableScene(sceneName, transition, duration);
			} else if (this.gameScenes != null && this.gameScenes.containsKey(sceneName)) {
				// Game scenes are pushed rather than navigated to, so that the page under them is
				// kept at the bottom of the stack.
				this.pushSceneNamed(sceneName, transition, duration);
			}
		}
	}

	@Override
	public void goToNavigableSceneAtIndex(Integer index, String transition, Float duration) {
		// Indexes outside the page list are ignored.
		if (index >= 0 && index < this.navigableScenesNames.size()) {
			this.goToNavigableScene(this.navigableScenesNames.get(index),
					transition, duration);
		}
	}

	@Override
	public boolean goToNextSceneWithTransition(String transition, Float duration) {
		boolean result = true;
		boolean lockPageChange = false;
		for (IGIPageChangeDelegate delegate : this.pageChangeDelegates) {
			// The |= with no early break means every delegate is asked, even after one has already
			// refused.
			lockPageChange |= !delegate.shouldChangeToNextPage();
		}
		if (lockPageChange) {
			Logger.log(getClass().getSimpleName(), "Next page change locked");
		} else {
			// Stays 0 when there is no current scene, when the current scene is not a page, or
			// when it is the last page, so the next move wraps to the first page. Example: with 5
			// pages and current index 4, the condition 4 < 4 fails and the move goes to index 0.
			Integer indexSceneToGoTo = 0;
			if (this.currentScene != null) {
				Integer currentIndex = this.navigableScenesNames
						.indexOf(this.currentScene.getName());
				if (currentIndex != -1) {
					if (currentIndex < this.navigableScenesNames.size() - 1) {
						indexSceneToGoTo = currentIndex + 1;
					}
				}
			}

			this.goToNavigableScene(this.navigableScenesNames
					.get(indexSceneToGoTo), transition, duration);
		}
		// false only when a delegate refused; a move that was tried returns true.
		result = lockPageChange ? false : result;
		return result;
	}

	@Override
	public boolean goToPrevSceneWithTransition(String transition, Float duration) {
		boolean result = true;
		boolean lockPageChange = false;
		for (IGIPageChangeDelegate delegate : this.pageChangeDelegates) {
			lockPageChange |= !delegate.shouldChangeToPrevPage();
		}
		if (lockPageChange) {
			Logger.log(getClass().getSimpleName(), "Prev page change locked");
		} else {
			// Current index minus one: on the first page this is -1, and for a non-page scene it
			// is -1 - 1 = -2. Both fail the check below, so nothing happens, yet the method still
			// returns true.
			Integer indexSceneToGoTo = 0;
			if (this.currentScene != null) {
				indexSceneToGoTo = this.navigableScenesNames
						.indexOf(this.currentScene.getName()) - 1;
			}
			// With no current scene the index stays 0 and the first page is shown.
			if ((int)indexSceneToGoTo >= 0) {
				this.goToNavigableScene(this.navigableScenesNames
						.get(indexSceneToGoTo), transition, duration);
			}
		}
		
		result = lockPageChange ? false : result;
		return result;
	}

	@Override
	public void pushSceneNamed(String sceneName, String transition, Float duration) {
		GIScene scene = GISceneLoader.sharedGISceneLoader()
				.sceneNamed(sceneName);
		if (scene != null) {
			// When the stack is empty, the scene being covered is recorded first so a later pop
			// can return to it. This needs a current scene.
			if (this.scenesStack.size() == 0) {
				this.scenesStack.add(this.currentScene.getName());
			}
			this.pushScene(scene, transition, duration);
		}
	}

	@Override
	public void pushScene(GIScene scene, String transition, Float duration) {
		// Skips the add when the stack top ends with the new name; this is a suffix test, not an
		// equality test. The stack must not be empty here, which pushSceneNamed ensures before
		// calling.
		if (!this.scenesStack.get(0).endsWith(scene.getName())) {
			this.scenesStack.add(0, scene.getName());
		}
		// Pushes are animated with forward set to false.
		this.goToScene(scene, transition, duration, true, false);
	}

	@Override
	public void popSceneWithTransition(String transition, Float duration) {

		// Pops only when more than the base entry remains, so the base page is never removed here.
		if (Integer.valueOf(this.scenesStack.size()) > 1) {
			this.scenesStack.remove(0);
			String topSceneName = this.scenesStack.get(0);
			GIScene scene = GISceneLoader.sharedGISceneLoader()
					.sceneNamed(topSceneName);
			if (scene != null) {
				// Pops are animated with forward set to true, the opposite of a push.
				this.goToScene(scene, transition, duration, true, true);
			}
		}

		// The facade delegate gets the "popScene" command on every call, including calls where
		// nothing was popped.
		TBMFacade.sharedTBMFacade().getFacadeDelegate()
				.performCustomCommand("popScene", new ArrayList());

	}

	@Override
	public void popAllScenesWithTransition(String transition, Float duration) {
		Integer stackSize = this.scenesStack.size();
		if (stackSize > 1) {
			// Removes every entry except the last, the base page. Example: ["g2","g1","page3"]
			// becomes ["page3"]. Unlike a single pop, no "popScene" command is sent.
			this.scenesStack.subList(0, stackSize - 1).clear();
			String topSceneName = this.scenesStack.get(0);
			GIScene scene = GISceneLoader.sharedGISceneLoader()
					.sceneNamed(topSceneName);
			if (scene != null) {
				this.goToScene(scene, transition, duration, true, true);
			}
		}
	}

	// -END-TOUCHYBOOKSMOTOR-TBMSCENEMANAGERNAVIGATIONPROTOCOL----------------------------------------------------------------------------------------------------------------
	// -START-TOUCHYBOOKSMOTOR-PRIVATE-------------------------------------------------------------------------------------------------------------------

	// -START-TOUCHYBOOKSMOTOR-INITIALIZATION-------------------------------------------------------------------------------------------------------------------
	@Override
	public void initializeFromData(HashMap<String, Object> data) {

		String bgMusic = (String) data.get("bgMusic");
		if (ValidatorFields.isStringValid(bgMusic)) {
			TBMSoundManager sharedSoundManager = TBMSoundManager
					.sharedSoundManager();
			// The music name is resolved to a sound resource path before being handed to the sound
			// manager.
			bgMusic = GIEbookModelLocator.sharedGIEbookModelLocator()
					.pathForResource(bgMusic,
							ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeSound,
							false);
			sharedSoundManager.changeBgMusic(bgMusic);
		}
		String defaultPixelFormat = (String) data
				.get(ConstantAndroid.DEFAULT_TEXTURE_PIXEL_FORMAT);
		if (ValidatorFields.isStringValid(defaultPixelFormat)) {
			GIDirector.sharedGIDirector().setDefaultTexturePixelFormat(
					defaultPixelFormat);
		}
		String defaultAlphaPixelFormat = (String) data
				.get(ConstantAndroid.DEFAULT_TEXTURE_ALPHA_PIXEL_FORMAT);
		if (ValidatorFields.isStringValid(defaultAlphaPixelFormat)) {
			GIDirector.sharedGIDirector().setDefaultTextureAlphaPixelFormat(
					defaultAlphaPixelFormat);
		}
		String prevPageImage = (String) data.get("prevPageImage");
		if (ValidatorFields.isStringValid(prevPageImage)) {
			GINavigableScene.setPrevButtonImage(prevPageImage);
		}
		String nextPageImage = (String) data.get("nextPageImage");
		if (ValidatorFields.isStringValid(nextPageImage)) {
			GINavigableScene.setNextButtonImage(nextPageImage);
		}
		String rewindImage = (String) data.get("rewindImage");
		if (ValidatorFields.isStringValid(rewindImage)) {
			GINavigableScene.setRewindButtonImage(rewindImage);
		}

		// The value is parsed with Float.parseFloat, so text that is not a number throws
		// NumberFormatException.
		String transitionTime = (String) data.get("transitionTime");
		if (ValidatorFields.isStringValid(transitionTime)) {
			GIDirector.sharedGIDirector().setSceneTransitionTime(
					Float.parseFloat(transitionTime));
		}
		String transitionMode = (String) data.get("transition");
		if (ValidatorFields.isStringValid(transitionMode)) {
			GIDirector.sharedGIDirector().setSceneTransition(transitionMode);
		} else {
			// Without a "transition" key the fade transition is used, so an earlier run's setting
			// does not carry over.
			GIDirector.sharedGIDirector().setSceneTransition("CCFadeTransition");
		}
		String startSceneName = (String) data.get("startScene");
		// When the key is missing, startScene keeps its earlier value, for example one given
		// through setStartScene.
		if (ValidatorFields.isStringValid(startSceneName)) {
			this.startScene = startSceneName;
		}
		Object interactionHighlightEnabled = data
				.get("interactionHighlightEnabled");
		if (interactionHighlightEnabled != null)
			GIEbookModelLocator.sharedGIEbookModelLocator()
					.setInteractionHighlightEnabled((Boolean) interactionHighlightEnabled);
		Boolean debugMode = (Boolean) data.get("debugMode");
		if (debugMode != null) {
			GIEbookModelLocator.gDebugMode = debugMode;
		} else {
			// Reset to false when absent, so each run sets the global debug flag again.
			GIEbookModelLocator.gDebugMode = false;
		}
		this.navigableScenes = (HashMap<String, Object>) data.get("scenes");
		TreeSet<String> navigableScenesNames;
		if (this.navigableScenes != null) {
			// TreeSet sorts names by String order, character by character, so "page10" comes
			// before "page2".
			navigableScenesNames = new TreeSet<String>(this.navigableScenes
					.keySet());
		} else {
			navigableScenesNames = new TreeSet<String>();
		}
        
        boolean isSample = TBMFacade.sharedTBMFacade().isSample();
        if(isSample == true){
        	Log.w(TBMSceneManager.class.getSimpleName(),"Running a SAMPLE");
        	// Example: with a limit of 3 and 10 pages, the sample keeps the first 3 names and then
        	// the buy scene, 4 entries in all.
        	Integer maxPages = Math.min( GITBMacros.GITB_MAX_PAGES_FOR_SAMPLES , navigableScenesNames.size() );
        	this.navigableScenesNames = new ArrayList<String>(navigableScenesNames);
        	// subList returns a view of the new ArrayList, and the add on the next line adds
        	// through that view.
        	this.navigableScenesNames = this.navigableScenesNames.subList(0, maxPages);
        	this.navigableScenesNames.add(GITBMacros.GITB_BUY_FULL_VERSION_SCENE_NAME);
        } else {
        	this.navigableScenesNames = new ArrayList<String>(navigableScenesNames);
        }

		// May be null when the configuration has no "games"; goToSceneNamed checks for that.
		this.gameScenes = (HashMap<String, Object>) data.get("games");

	}

	// -END-TOUCHYBOOKSMOTOR-INITIALIZATION----------------------------------------------------------------------------------------------------------------

	// -START-TOUCHYBOOKSMOTOR-GO-TO-SCENE-------------------------------------------------------------------------------------------------------------------

	@Override
	public void goToNavigableScene(String sceneName, String transition, Float duration) {
		Boolean animated = true;
		Boolean forward = false;
		Boolean samePage = false;
		if (this.currentScene != null) {
			// Direction comes from comparing names as Strings, the same order the page list is
			// sorted by. Example: going from "page2" to "page3" gives forward = true.
			forward = sceneName.compareTo(this.currentScene.getName()) > 0;
			samePage = sceneName.equals(this.currentScene.getName());
		}
		// Going to any page discards pushed game scenes.
		this.scenesStack.clear();
		GIScene scene = GISceneLoader.sharedGISceneLoader().sceneNamed(
				sceneName);
		// Reloading the same page turns off the animation; every other page change is animated.
		this.goToScene(scene, transition, duration, samePage ? false : animated,
				forward);
	}

	@Override
	public void goToScene(GIScene currentScene, String transition, Float duration,
			Boolean animated, Boolean forward) {
		if (this.currentScene != null) {
			// The outgoing scene is prepared for exit before the new one is loaded.
			this.currentScene.prepareForExit();
		}
		GISceneLoader sceneLoader = GISceneLoader.sharedGISceneLoader();
		if (currentScene instanceof GINavigableScene) {
			GINavigableScene navCurrentScene = (GINavigableScene) currentScene;
			// Pages get this manager as their delegate, so their previous, next and rewind
			// callbacks land in prevScene, nextScene and rewind below.
			navCurrentScene.setDelegate(this);
		}
		sceneLoader.loadScene(currentScene);
		// currentScene is set before the delegate is notified, so listeners that read back from
		// the manager see the new scene.
		this.currentScene = currentScene;

		
		
		if (this.currentScene != null) {
			// -1 for scenes that are not in the page list, such as game scenes.
			Integer sceneIndex = this.navigableScenesNames
					.indexOf(this.currentScene.getName());
			TBMFacade.sharedTBMFacade().getFacadeDelegate().onChangeScene(sceneIndex,this.currentScene.getName(),
					GIEbookModelLocator.sharedGIEbookModelLocator()
							.getPlayMode(),currentScene.isSceneWithSoundsVoices());
		}
		// The director swap comes last, after loading and notification.
		GIDirector.sharedGIDirector().replaceScene(currentScene, transition,
				duration, animated, forward);

	}

	// -END-TOUCHYBOOKSMOTOR-GO-TO-SCENE----------------------------------------------------------------------------------------------------------------



	@Override
	public void rewind() {
		// Goes back to the first entry of the page list, which need not be the configured start
		// scene.
		this.goToNavigableScene(this.navigableScenesNames.get(0), null,
				-1f);
	}

	@Override
	public void addPageChangeDelegate(IGIPageChangeDelegate delegate) {
		// indexOf compares with equals, so a delegate that is already registered is not added
		// twice.
		if (this.pageChangeDelegates.indexOf(delegate) == -1) {
			this.pageChangeDelegates.add(delegate);
		}
	}

	@Override
	public void removePageChangeDelegate(IGIPageChangeDelegate delegate) {
		this.pageChangeDelegates.remove(delegate);
	}

	// -END-TOUCHYBOOKSMOTOR-PRIVATE----------------------------------------------------------------------------------------------------------------
	// -START-TOUCHYBOOKSMOTOR-IGINavigableSceneDelegate-------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean prevScene(GINavigableScene scene) {
		// The scene argument is not used; the move uses a null transition and a -1 duration.
		return this.goToPrevSceneWithTransition(null, -1f);
	}

	@Override
	public boolean nextScene(GINavigableScene scene) {
		return this.goToNextSceneWithTransition(null, -1f);
	}

	@Override
	public void rewind(GINavigableScene scene) {
		this.rewind();
	}

	// -END-TOUCHYBOOKSMOTOR-IGINavigableSceneDelegate----------------------------------------------------------------------------------------------------------------
	// -START-TOUCHYBOOKSMOTOR-END-UP-------------------------------------------------------------------------------------------------------------------

	public static void end() {
		// Same as end(true).
		end(true);
	}
	
	public static void end(boolean clearScenes) {
		if (sceneManager != null) {

			if (sceneManager.navigableScenes != null) {
				if ( clearScenes ) {
					// navigableScenes is the same object as the "scenes" entry of the data passed
					// to runWithData, so clearing it also empties the caller's map; pass false to
					// keep that map intact.
					sceneManager.navigableScenes.clear();
				}
				sceneManager.navigableScenes = null;
			}
			if (sceneManager.navigableScenesNames != null) {
				sceneManager.navigableScenesNames.clear();
				sceneManager.navigableScenesNames = null;
			}
			if (sceneManager.currentScene != null) {
				sceneManager.currentScene.removeAllChildren();
				sceneManager.currentScene = null;
			}
			if (sceneManager.gameScenes != null) {
				// gameScenes is the caller's "games" map itself and is always cleared, whatever
				// clearScenes says.
				sceneManager.gameScenes.clear();
				sceneManager.gameScenes = null;
			}
			if (sceneManager.scenesStack != null) {
				sceneManager.scenesStack.clear();
				sceneManager.scenesStack = null;
			}
			sceneManager.pageChangeDelegates = null;

		}
		// The next sharedTBMSceneManager call builds a new instance with an empty stack, no
		// delegates and no facade gate.
		sceneManager = null;
	}

	// -END-TOUCHYBOOKSMOTOR-END-UP----------------------------------------------------------------------------------------------------------------

	/**
	 * @return the startScene
	 */
	public String getStartScene() {
		return startScene;
	}

	/**
	 * @param startScene
	 *            the startScene to set
	 */
	public void setStartScene(String startScene) {
		this.startScene = startScene;
	}

	/**
	 * @return the deviceOrientation
	 */
	public Configuration getDeviceOrientation() {
		return deviceOrientation;
	}

	/**
	 * @param deviceOrientation
	 *            the deviceOrientation to set
	 */
	public void setDeviceOrientation(Configuration deviceOrientation) {
		this.deviceOrientation = deviceOrientation;
	}

	/**
	 * @return the currentScene
	 */
	public GIScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * @param currentScene
	 *            the currentScene to set
	 */
	public void setCurrentScene(GIScene currentScene) {
		// Sets the field only, with none of goToScene's exit, load, notification or director
		// steps.
		this.currentScene = currentScene;
	}

	/**
	 * @return the pageChangeDelegates
	 */
	public List<IGIPageChangeDelegate> getPageChangeDelegates() {
		return pageChangeDelegates;
	}

	/**
	 * @param pageChangeDelegates
	 *            the pageChangeDelegates to set
	 */
	public void setPageChangeDelegates(
			List<IGIPageChangeDelegate> pageChangeDelegates) {
		// Replaces the list itself; later add and remove calls work on the list given here.
		this.pageChangeDelegates = pageChangeDelegates;
	}

	public static TBMSceneManager getSceneManager() {
		return sceneManager;
	}

	public static void setSceneManager(TBMSceneManager sceneManager) {
		// Replaces the shared instance that sharedTBMSceneManager returns.
		TBMSceneManager.sceneManager = sceneManager;
	}
	
	public void setItbmSceneManagerFacade( ITBMSceneManagerFacade itbmSceneManagerFacade ) {
		// Installs or removes (with null) the gate consulted by goToSceneNamed.
		this.itbmSceneManagerFacade = itbmSceneManagerFacade;
	}	

	// -END-TOUCHYBOOKSMOTOR-METHODS---------------------------------------------------------------------------------------------------------------------------

}

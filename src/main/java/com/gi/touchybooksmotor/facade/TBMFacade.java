/*
 * Configures and drives an ebook playback engine through one shared instance: callers first store
 * paths, location and ebook data with setTBookContentPath (or inincializeTBMFacade), then obtain
 * the view with tBookView, then start with run, which sets orientation and calls setup.
 * setTBookContentPath loads the ebook plist through readData and merges in caller data, installs
 * metadata, and registers the ebook's coordinate system with GICoordinateScaler. setup hands the
 * ebook map to the director, the scene loader and the global scene manager, and the navigation
 * methods forward to that manager only when it implements TBMSceneManagerNavigationProtocol. Most
 * engine state lives in static singletons such as GIEbookModelLocator, GIDirector and the
 * managers, which end tears down together with the cocos2d shared objects before clearing the
 * facade singleton. File access goes through readData and readInputStream, which pick a source
 * from LocationResources and fall back to raw app resources.
 */
package com.gi.touchybooksmotor.facade;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.Log;
import android.widget.FrameLayout;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.expansionfileslibrary.access.ExpansionFileAccess;
import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.actors.GINavigableScene;
import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.actors.TBMActorCanvas;
import com.gi.touchybooksmotor.facade.delegate.TBMFacadeDelegate;
import com.gi.touchybooksmotor.factories.GIActionFactory;
import com.gi.touchybooksmotor.factories.GIActorFactory;
import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.factories.GISceneFactory;
import com.gi.touchybooksmotor.games.coloring.TBMSceneGameColoring;
import com.gi.touchybooksmotor.games.puzzle.TBMSceneGamePuzzle;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.globals.TBMMetadataManager;
import com.gi.touchybooksmotor.inputs.GIInputRecognizer;
import com.gi.touchybooksmotor.inputs.ShakeDispatcher;
import com.gi.touchybooksmotor.loaders.GISceneLoader;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.managers.GITextManager;
import com.gi.touchybooksmotor.managers.TBMActorFactoryManagerProtocol;
import com.gi.touchybooksmotor.managers.TBMSceneFactoryManagerProtocol;
import com.gi.touchybooksmotor.managers.TBMSceneManager;
import com.gi.touchybooksmotor.managers.TBMSceneManagerNavigationProtocol;
import com.gi.touchybooksmotor.managers.TBMSceneManagerProtocol;
import com.gi.touchybooksmotor.managers.TBMSoundManager;
import com.gi.touchybooksmotor.managers.cc2d.GIDirector;
import com.gi.touchybooksmotor.utils.TBMParserUtils;
import com.gi.touchybooksmotor.views.TBMTBookView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.Cocos2D;
import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.events.CCKeyDispatcher;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.GLResourceHelper;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.util.PoolHolder;
import org.cocos2d.utils.BufferProvider;
import org.cocos2d.utils.CCFormatter;
import org.cocos2d.utils.PlistParser;
import org.cocos2d.utils.javolution.MathLib;
import org.cocos2d.utils.javolution.TextBuilder;

/**
 * Instance fields mainly hold the paths, location and run flags that later calls rely on; the
 * engine objects themselves are reached through their own shared accessors.
 */
public class TBMFacade implements ITBMFacade {
	//Static properties
	private static TBMFacade tbmTBookView = null;
	private static final Class<?>[] SCENES_TO_RELOAD_ON_RESUME = new Class<?>[] {
		TBMSceneGamePuzzle.class,
		TBMSceneGameColoring.class,
	};
	
	//Constants
	private static final String DEFAULT_LOAD_FILE = "load.plist";
	/**
	 * Read by setTBookContentPath only when the caller passes no metadata map; if reading fails,
	 * the metadata is taken from the ebook data instead.
	 */
	private static final String DEFAULT_METADATA_FILE = "metadata.plist";
	
	/**
	 * Plist key whose value is a "width,height" string, parsed by displaySizeFromEbookFile and by
	 * setTBookContentPath.
	 */
	private static final String DISPLAY_SIZE_KEY = "displaySize";
	/**
	 * Plist key holding the engine version an ebook requires, compared against the running
	 * engine's version.
	 */
	private static final String ENGINE_VERSION_KEY = "motorVersion";
	
	//Properties
	private Activity activity;
	private String tbookNameFile;
	private boolean isFullScreen;
	/**
	 * Left null until ebookVersionIsSupported(HashMap) runs; isFromBuilder() unboxes it, so that
	 * check has to come first.
	 */
	private Boolean isFromBuilder;
	/**
	 * When only asset folder and path are given, the overloads copy them into the external pair as
	 * well.
	 */
	private String mainFolderAssets;
	private String pathContentAssets = null;
	private String mainFolderExternal;
	private String pathContentExternal = null;
	private String tbookSystem = null;
	/**
	 * Stops setup from reloading an engine that already runs and blocks enableRetinaDisplay
	 * changes while running; end resets it.
	 */
	private Boolean isRunning = false;
	private Boolean isPaused = false;
	/**
	 * Becomes true after the first layout pass of the view created in tBookView.
	 */
	private Boolean tbookViewReady = false;
	private Boolean retinaDisplayEnabled = false;
	/**
	 * Decides which source readInputStream tries first for every file read.
	 */
	private ITBMFacade.LocationResources locationResources;
	private Context context;
	private TBMTBookView tbookView;
	private boolean isSample =false;
	private TBMFacadeDelegate facadeDelegate;
	/** Almacena el modelo instanciado momentaneamente del archivo del ebook, que se utiliza en varios lugares y momentos diferentes.*/
	private HashMap<String, Object> ebookFile;
	
	/**Retorna la única instancia del Facade */
	public static TBMFacade sharedTBMFacade() {
		// Created on first call; after end has cleared it, a later call creates a new instance.
		if (tbmTBookView == null){
			tbmTBookView = new TBMFacade();
		}
		return tbmTBookView;
	}
	
	@Override
	public String engineName() {
		return GITBMacros.GITB_AKA_VERSION;
	}
	
	@Override
	public String engineVersion() {
		return TBMMetadataManager.sharedMetadataManager().engineVersion();
	}
	
	@Override
	public Float engineComparableVersion() {
		return TBMMetadataManager.sharedMetadataManager().engineComparableVersion();
	}
	
	@Override
	public Float comparableVersionFromVersion(String version) {
		return TBMMetadataManager.sharedMetadataManager().comparableVersionFromVersion(version);
	}
	
	@Override
	public Float ebookComparableVersion(String bookPath) throws IOException {		
		// Reads bookPath as a plist from the configured location; if the file cannot be parsed
		// into a map, a null version is passed on to the metadata manager.
		HashMap<String, Object> loadData = readData(bookPath, this.locationResources);
		String version = loadData != null ? (String)loadData.get(ENGINE_VERSION_KEY) : null;
		return TBMMetadataManager.sharedMetadataManager().comparableVersionFromVersion(version);
	}
	
	@Override
	public Boolean ebookVersionIsSupported(String bookPath) throws IOException {
		// Starts false, so a missing engine or ebook version yields false; for example engine 1.5
		// against ebook 1.4 gives true, ebook 1.6 gives false.
		Boolean isSupported = false;
		
		Float engineVersion = this.engineComparableVersion();
		Float ebookComparableVersion = this.ebookComparableVersion(bookPath);
		
		if(engineVersion != null && ebookComparableVersion != null){
			if(engineVersion >= ebookComparableVersion)
				isSupported = true;
		}
		
		return isSupported;
	}
	
	@Override
	public CGSize displaySizeFromEbookFile(String bookPath) throws IOException {
		CGSize displaySize = CGSize.getZero();
		
		HashMap<String, Object> loadData = readData(bookPath, this.locationResources);
		// The ebook file must contain a display size entry for the parsed size to be meaningful.
		String displaySizeStr = (String)loadData.get(DISPLAY_SIZE_KEY);
		
		displaySize = TBMParserUtils.sizeFromString(displaySizeStr);
		return displaySize;
	}

	/**
	 * Each overload fills one default and forwards: isSample false, then metadata null, then
	 * isFullScreen false, then a null asset main folder, then external folder and path equal to
	 * the asset ones, ending in the twelve-argument version.
	 */
	@Override
	public HashMap<String, Object> setTBookContentPath(Context context, String pathContentAssets,
			String tbookNameFile, String tbookSystem, HashMap<String, Object> ebook, LocationResources locationResources) throws IOException {
		
		return this.setTBookContentPath(context, pathContentAssets, tbookNameFile, tbookSystem, ebook, locationResources, false);
	}
	@Override
	public HashMap<String, Object> setTBookContentPath(Context context, String pathContentAssets,
			String tbookNameFile, String tbookSystem, HashMap<String, Object> ebook, LocationResources locationResources, Boolean isSample) throws IOException {
		return setTBookContentPath(context, pathContentAssets, tbookNameFile, tbookSystem, null, ebook, locationResources, isSample);
	}
	
	@Override
	public HashMap<String, Object> setTBookContentPath(Context context, String pathContentAssets,
			 String tbookNameFile, String tbookSystem, HashMap<String, Object> metadata, HashMap<String, Object> ebook, LocationResources locationResources, Boolean isSample) throws IOException {
		return this.setTBookContentPath(context, pathContentAssets, tbookNameFile, tbookSystem, metadata, ebook, locationResources, isSample, false);
	}
	
	@Override
	public HashMap<String, Object> setTBookContentPath(Context context, String pathContentAssets, 
			String tbookNameFile, String tbookSystem, HashMap<String, Object> metadata, HashMap<String, Object> ebook, LocationResources locationResources, Boolean isSample, Boolean isFullScreen) throws IOException{
		return this.setTBookContentPath(context, null, pathContentAssets, tbookNameFile, tbookSystem, metadata, ebook, locationResources, isSample, isFullScreen);
	}
	
	@Override
	public HashMap<String, Object> setTBookContentPath(Context context, String mainFolderAssets, String pathContentAssets,
			String tbookNameFile, String tbookSystem, HashMap<String, Object> metadata, HashMap<String, Object> ebook, LocationResources locationResources, Boolean isSample, Boolean isFullScreen) throws IOException {
		// Reuses the asset main folder and content path as the external ones.
		return this.setTBookContentPath(context, mainFolderAssets, pathContentAssets, mainFolderAssets, pathContentAssets, tbookNameFile, tbookSystem, metadata, ebook, locationResources, isSample, isFullScreen);
	}
	/**
	 * Stores all configuration, publishes the paths to the model locator, resolves the ebook map,
	 * installs metadata and the coordinate system, and returns a shallow copy of the resolved
	 * ebook map.
	 */
	@Override
	public HashMap<String, Object> setTBookContentPath(Context context, String mainFolderAssets, String pathContentAssets,
			String mainFolderExternal, String pathContentExternal,String tbookNameFile, String tbookSystem, HashMap<String, Object> metadata, HashMap<String, Object> ebook, LocationResources locationResources, Boolean isSample, Boolean isFullScreen) throws IOException {
		/* Asignamos los valores recibidos a las propiedades, las mismas se mantienen para ser usadas a futuro.
		 */
		this.context = context;
		this.locationResources = locationResources;
		this.tbookNameFile = tbookNameFile;
		this.mainFolderAssets= mainFolderAssets;
		this.pathContentAssets = pathContentAssets;
		this.mainFolderExternal = mainFolderExternal;
		this.pathContentExternal = pathContentExternal;
		this.isSample = isSample;
		this.tbookSystem = tbookSystem;
		this.isFullScreen = isFullScreen;
		
		// Must come before any readData call, because the asset and external readers build full
		// paths from the model locator's resource paths.
		this.setPathInModelLocator();
		
		/*Aquí, ebook puede ser null sin problemas.
		 * En ese caso, tendremos--si es posible--que leer el archivo ebook de la ruta recibida.
		 */
		
		if(ebook == null || (this.ebookFile != null && !this.ebookFile.equals(ebook))){
			// After this step ebookFile is non-null only when it equals the passed ebook, which is
			// what the branches below test.
			this.ebookFile = null;
		}
		
		if(ebook != null){
			if(this.ebookFile != null && this.ebookFile.equals(ebook)){
				// The cached map already equals the caller's, so a shallow copy is taken without
				// rereading the plist.
				this.ebookFile = (HashMap<String, Object>) ebook.clone();
			}else{
				// cargamos el archivo plist del ebook y le agregamos los datos recibidos.
				this.ebookFile = this.readData(this.tbookNameFile, locationResources);
				// readData returns null when no stream was found, for example when the raw
				// resource lookup finds no id; that case is reported as an IOException.
				if(this.ebookFile == null){
					throw new IOException("Ebook file not found: " + this.tbookNameFile);
				}
				// Caller entries overwrite plist entries that share a key.
				this.ebookFile.putAll(ebook);
			}
		}else{
			//Si ya estaba cargado el ebookFile, lo reutilizamos.
			if(this.ebookFile == null){
				// cargamos el archivo plist del ebook.
				this.ebookFile = this.readData(this.tbookNameFile, locationResources);
			}
			// With no ebook passed the cache was cleared above, so the plist has just been reread;
			// a missing file becomes an IOException.
			if(this.ebookFile == null){
				throw new IOException("Ebook file not found: " + this.tbookNameFile);
			}
		}
		
		// Obtenemos el metadata
		if(metadata == null){
			// Any exception while reading the default metadata is caught and only logged, leaving
			// metadata null.
			try{
				metadata = this.readData(DEFAULT_METADATA_FILE, locationResources);
			}catch(Exception e){
				android.util.Log.w(this.getClass().getSimpleName(), DEFAULT_METADATA_FILE + " no existe");
			}
		}
		
		// Ingresamos el metadata o cargamos el que pre-seteamos en el metadata manager
		if(metadata != null){
			// Explicit or file metadata wins; otherwise the metadata manager derives it from the
			// ebook map below.
			TBMMetadataManager.sharedMetadataManager().setMetadata(metadata);
		}else{
			// Cargamos el metadata del load
			TBMMetadataManager.sharedMetadataManager().setMetadataFromLoad(this.ebookFile);
		}
		
		// The coordinateSystem entry is the default system key; a display size entry replaces it,
		// and the size string itself becomes the key.
		String displaySizeKey = (String)this.ebookFile.get("coordinateSystem");
		
		String coordinateSystemStr = (String)this.ebookFile.get(DISPLAY_SIZE_KEY);
		// Example: "1024,768" splits into two parts, a 1024 x 768 size is registered under the key
		// "1024,768", and that key is used below; a string with another number of parts is still
		// used as the key but registers no size.
		if(coordinateSystemStr != null){
			displaySizeKey = coordinateSystemStr; // saco la informacion del size del coordinate system
			String[] coordinateParts = coordinateSystemStr.split(",");
			
			if(coordinateParts.length == 2){
				// Float.parseFloat throws NumberFormatException if either part is not a number.
				CGSize aSize = CGSize.make(Float.parseFloat(coordinateParts[0]), Float.parseFloat(coordinateParts[1]));
				GICoordinateScaler.sharedGICoordinateScaler().addSystemSize(displaySizeKey, aSize);
			}
		}
		
		// Computes the scale between the device system named by tbookSystem and the ebook's system
		// key chosen above.
		GICoordinateScaler.sharedGICoordinateScaler().updateConversionScale(tbookSystem, displaySizeKey);

		// A shallow copy, so callers adding or removing keys do not change ebookFile.
		return (HashMap<String, Object>)this.ebookFile.clone();
	}
	
	/**Retorna la vista tbookView, creándola si todavía no existe*/
	@Override
	public TBMTBookView tBookView(Context context) {
		// These checks only run when Java assertions are enabled; they require setTBookContentPath
		// (or equivalent setup) to have stored the system and asset path.
		assert tbookSystem != null:"system can't be nil";
		assert pathContentAssets!=null:"path can't be nil";
		
		TBMTBookView tbookViewTemp = null;
		// The view is built once per facade; later calls keep the existing view, so a new context
		// here does not reach the view's constructor.
		if(tbookView == null){
			tbookViewTemp = new TBMTBookView(context){
				@Override
				protected void onLayout(boolean changed, int l, int t, int r,
						int b) {
					super.onLayout(changed, l, t, r, b);
					// Flags readiness after the first layout, which is what getTbookViewReady
					// reports.
					TBMFacade.this.tbookViewReady = true;
				}
			};
		}
		
		this.context = context;
		if(tbookViewTemp != null)
			tbookView = tbookViewTemp;
			
		return tbookView;
	}
	
	@Override
	public void setSceneManager(TBMSceneManagerProtocol sceneManagerProtocol){
		// Only one scene manager may be installed; when none is set, loadData installs the default
		// TBMSceneManager.
		assert GIEbookModelLocator.gSceneManager == null: "There is a current scene manager";
		GIEbookModelLocator.gSceneManager = sceneManagerProtocol;
	}
	
	@Override
	public void addActorFactoryManager(TBMActorFactoryManagerProtocol actorFactoryManagerProtocol) {
		// Factory managers accumulate in the global list; nothing here removes them.
		GIEbookModelLocator.gExternalActorFactories.add(actorFactoryManagerProtocol);
	}
	
	@Override
	public void addSceneFactoryManager(TBMSceneFactoryManagerProtocol sceneFactoryManagerProtocol) {
		GIEbookModelLocator.gExternalSceneFactories.add(sceneFactoryManagerProtocol);
	}
	
	/** @deprecated El nombre de este metod es engañoso. No reemplaza un factory manager, solo agrega.*/
	@Override @Deprecated
	public void setActorFactoryManager(TBMActorFactoryManagerProtocol actorFactoryManagerProtocol) {
		this.addActorFactoryManager(actorFactoryManagerProtocol);
	}
	
	/** @deprecated El nombre de este metod es engañoso. No reemplaza un factory manager, solo agrega.*/
	@Override @Deprecated
	public void setSceneFactoryManager(TBMSceneFactoryManagerProtocol sceneFactoryManagerProtocol) {
		this.addSceneFactoryManager(sceneFactoryManagerProtocol);
		
	}
	
	//Functional methods
	@Override
	public void run() throws IOException{
		Configuration config = new Configuration();
		// run always starts in landscape; use runWithInterfaceOrientation for another orientation.
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		
		this.runWithInterfaceOrientation(config);
	}
	
	@Override
	public void runWithInterfaceOrientation(Configuration orientation) throws IOException {
		
		// Orientation is applied to the director before setup starts the engine.
		this.setOrientation(orientation);
		this.setup();
	}
	
	@Override
	public void setOrientation(Configuration orientation) {
		GIDirector.sharedGIDirector().setDeviceOrientation(orientation);
	}
	
	@Override
	public void enableRetinaDisplay(Boolean enable) {
		// The flag is read only by setup, so it must be set before run; changes while running are
		// logged and ignored.
		if(!isRunning){
			this.retinaDisplayEnabled = enable;
		}else {
			Log.e(getClass().getSimpleName(), "Can't change retina display support while TBM is running");
		}
	}
	
	@Override
	public void pause() {
		GIDirector.sharedGIDirector().pause();
		this.isPaused = true;
	}
	
	@Override
	public void resume() {
		GIDirector.sharedGIDirector().resume();
		this.isPaused = false;
	}
	
	@Override
	public Integer currentSceneIndex() {
		// Stays null when the scene manager has no navigation support.
		Integer sceneIndex = null;
		
		if(GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol) {
			TBMSceneManagerNavigationProtocol navigProto = (TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager;
			sceneIndex = navigProto.currentSceneIndex();
		}
		
		return sceneIndex;
	}
	
	@Override
	public void goToSceneAtIndex(Integer index) {
		if(GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol) {
			TBMSceneManagerNavigationProtocol navigProto = (TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager;
			// Every navigation call here passes a null transition and the value 0.5f; how the
			// scene manager treats them is up to its implementation.
			navigProto.goToNavigableSceneAtIndex(index, null, 0.5f);
		}
	}
	
	@Override
	public void goToNextScene() {
		if(GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol) {
			TBMSceneManagerNavigationProtocol navigProto = (TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager;
			navigProto.goToNextSceneWithTransition(null, 0.5f);
		}
	}
	
	@Override
	public void goToPrevScene() {
		if(GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol) {
			TBMSceneManagerNavigationProtocol navigProto = (TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager;
			navigProto.goToPrevSceneWithTransition(null, 0.5f);
		}
	}
	
	@Override
	public String currentSceneName() {
		// Unlike the navigation calls, this reads gSceneManager directly, so a scene manager must
		// already be installed.
		return GIEbookModelLocator.gSceneManager.currentSceneName();
	}
	
	@Override
	public String startSceneName() {
		return GIEbookModelLocator.gSceneManager.startSceneName();
	}
	
	@Override
	public void goToSceneNamed(String sceneName) {
		if(GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol) {
			TBMSceneManagerNavigationProtocol navigProto = (TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager;
			navigProto.goToSceneNamed(sceneName, null, 0.5f);
		}
	}
	
	@Override
	public void pushSceneNamed(String sceneName) {
		if(GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol) {
			TBMSceneManagerNavigationProtocol navigProto = (TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager;
			navigProto.pushSceneNamed(sceneName, null, 0.5f);
		}
	}
	
	@Override
	public void popScene() {
		if(GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol) {
			TBMSceneManagerNavigationProtocol navigProto = (TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager;
			navigProto.popSceneWithTransition(null, 0.5f);
		}
	}
	
	/**
	 * @return Retorna los nombres de las escenas navegables del ebook, o null si el scene manager no es navegable.
	 */
	@Override
	public List<String> navigaleScenesNames() {
		
		List<String> scenesNames = null;
		if(GIEbookModelLocator.gSceneManager instanceof TBMSceneManagerNavigationProtocol) {
			TBMSceneManagerNavigationProtocol navigProto = (TBMSceneManagerNavigationProtocol)GIEbookModelLocator.gSceneManager;
			scenesNames = navigProto.navigableScenesNames();
		}
		
		return scenesNames;
	}
	
	@Override
	public Integer navigableScenesCount() {
		Integer number = null;
		
		// Derived from the names list, so it is null exactly when the scene manager is not
		// navigable.
		List<String> scenesNames = this.navigaleScenesNames();
		if(scenesNames != null)
			number = scenesNames.size();
		
		return number;
	}
	
	@Override
	public void enableSoundsEffects(Boolean enable) {
		TBMSoundManager.sharedSoundManager().setFxsEnabled(enable);	
	}
	
	@Override
	public Boolean areSoundsEffectsEnabled() {
		return TBMSoundManager.sharedSoundManager().isFxsEnabled();
	}
	
	@Override
	public void changeReadMode(TBMFacadeReadMode playMode) {
		GIEbookModelLocator modelLocator = GIEbookModelLocator.sharedGIEbookModelLocator();
		// The current scene is reloaded only when the mode actually changes.
		if( modelLocator.getPlayMode() != playMode ) {
			modelLocator.setPlayMode(playMode);
			GIEbookModelLocator.gSceneManager.reloadCurrentScene();
		}
	}
	
	@Override
	public void setResourcesPaths(List<String> resourcesPaths,
			TBMFacadeResourceType resourceType) {
		GIEbookModelLocator.sharedGIEbookModelLocator().setResourcesPaths(resourcesPaths, resourceType);
	}
	
	@Override
	public void end() {
		// The no-argument form always forces, which also empties the ebook map.
		this.end(true);
	}

	@Override
	public void end(boolean force) {
		//stop engine is running
		this.isPaused = false;
		this.isRunning = false;
		// Cached director data is purged while the director still exists, before the singletons
		// below are ended.
		GIDirector.sharedGIDirector().purgeCachedData();
	
		if(this.ebookFile != null){
			if(force){
				// Clearing also empties the same map for anyone who obtained it through
				// getEbookFile.
				this.ebookFile.clear();
			}
			this.ebookFile = null;
		}
		
		/* Hay una serie de clases que son singleton fuera del spawning o del scene manager.
		 * Las eliminamos manualmente aquí, para cuando se cambie la instancia del tbookview.
		 */
		GIEbookModelLocator.end();
		// Engine singletons are ended first, then cocos2d shared objects are destroyed, then the
		// shared scheduler is purged, and finally the facade singleton is dropped.
		GIDirector.end();
		TBMSceneManager.end(force);
		GISceneLoader.end(force);
		GICoordinateScaler.end();
		GIInputRecognizer.end();
		GIActionFactory.end();
		GIActorFactory.end();
		GINodeFactory.end();
		GISceneFactory.end();
		GIInputRecognizer.end();
		ShakeDispatcher.end();
		GINavigableScene.end();
		GISceneLoader.end();
		TBMSoundManager.end();
		GITextManager.end();
		
		/* Liberamos las instancias compartidas de cocos2d. */
		CCDirector.destroy();
		CCActionManager.destroy();
		CCKeyDispatcher.destroy();
		CCTouchDispatcher.destroy();
		CCSprite.destroy();
		GLResourceHelper.destroy();
		PoolHolder.destroy();
		CGPoint.destroy();
		CGRect.destroy();
		MathLib.destroy();
		TextBuilder.destroy();
		BufferProvider.destroy();
		CCFormatter.destroy();
		PlistParser.destroy();
		Cocos2D.destroy();
		
		/* Liberamos el scheduler compartido. */
		CCScheduler.purgeSharedScheduler();
		
		/* En este punto ya terminamos de acceder a recursos nativos daremos de baja el facade. */
		TBMFacade.tbmTBookView = null;
		// With the singleton already cleared, this instance no longer holds the activity either.
		this.activity = null;
	}
	

	@Override
	public void siginificantTimeChange() {
		// Asks the director to treat the next frame's elapsed time as zero, so a large time jump
		// does not advance animations.
		GIDirector.sharedGIDirector().setNextDeltaTimeZero(true);
	}
	
	@Override
	public void memoryWarning() {
		GIDirector.sharedGIDirector().purgeCachedData();
	}
	
	@Override
	public void enterBackground() {
		// Stops the director's animation while in background; exitBackground starts it again.
		GIDirector.sharedGIDirector().stopAnimation();	
	}
	
	@Override
	public void exitBackground() {
		GIDirector.sharedGIDirector().startAnimation();
		
	}
	
	@Override
	public void setup() throws IOException{
		
		// The first call loads and starts the engine; later calls only resume if paused, and a
		// running, unpaused engine is left alone.
		if(isRunning == false) {

			if(this.ebookFile == null){
				// ebookFile can be null here, for example after end cleared it, so it is read
				// again from the stored file name.
				this.ebookFile = this.readData(this.tbookNameFile, this.locationResources);
			}
			
			isRunning = true;
			Log.i(TBMFacade.class.getSimpleName(),"Engine version "+GITBMacros.GITB_ENGINE_VERSION);
			Log.i(TBMFacade.class.getSimpleName(),"Engine alias "+GITBMacros.GITB_AKA_VERSION);
			
			GIDirector director =  GIDirector.sharedGIDirector();
			// The view comes from tBookView, so that must be called before run or the director
			// receives null.
			director.setContainerView(this.tbookView);
			director.enableRetinaDisplay(this.retinaDisplayEnabled);

			// Hands the ebook map to the scene loader and scene manager, which start the first
			// scene.
			loadData(this.ebookFile);
		}else if(isPaused) {
			resume();
		}
	}
	
	public void resumeBGMusicWithInterval(String name, int bgVoicesNumber) {
		//TODO: Se debe implementar correctamente el bgVoicesNumber
		String bgMusicPath = GIEbookModelLocator.sharedGIEbookModelLocator().pathForResource(name, TBMFacadeResourceType.TBMFacadeResourceTypeSound, false);
		TBMSoundManager.sharedSoundManager().changeBgMusic(bgMusicPath);
	}
	
	public String getCurrentBgMusic() {
		return TBMSoundManager.sharedSoundManager().getCurrentBgMusic();
	}
	
	public void setCurrentBgMusic(String bgMusicPath) {
		TBMSoundManager.sharedSoundManager().changeBgMusic(bgMusicPath);
	}
	
	/**
	 * Installs the default TBMSceneManager if setSceneManager was never called; the loader
	 * receives the ebook data before the manager runs it.
	 */
	public void loadData(HashMap<String, Object> data) {
		//Load scenes data and run first scene 
		GISceneLoader sceneLoader = GISceneLoader.sharedGISceneLoader();

		if(GIEbookModelLocator.gSceneManager == null)
			GIEbookModelLocator.gSceneManager = TBMSceneManager.sharedTBMSceneManager();

		
		HashMap<String, Object> scenes = (HashMap<String, Object>)data.get("scenes");
		sceneLoader.setEbookData(data);
		
	
		//Run first scene
		GIEbookModelLocator.gSceneManager.runWithData(data);
	}
	/**
	 * Same as loadData(data), but sceneBegin tells the scene manager which scene to start with.
	 */
	public void loadData(HashMap<String, Object> data, String sceneBegin) {
		
		//Load scenes data and run first scene or last scene
		GISceneLoader sceneLoader = GISceneLoader.sharedGISceneLoader();
		
		if(GIEbookModelLocator.gSceneManager == null)
			GIEbookModelLocator.gSceneManager = TBMSceneManager.sharedTBMSceneManager();
		
		HashMap<String, Object> scenes = (HashMap<String, Object>)data.get("scenes");
		sceneLoader.setEbookData(data);
		
		
		//Run First or last scene
		GIEbookModelLocator.gSceneManager.runWithData(data, sceneBegin);
		
	}
	
	@Override
	public void updateContainerViewLayout(){
		
		// Expects the GL surface to be the view's first child; any other child type makes the cast
		// throw ClassCastException.
		CCGLSurfaceView surface = (CCGLSurfaceView) tbookView.getChildAt(0);
		
		// Layout params come from the scaler for the current system name and the view's present
		// width and height.
		surface.setLayoutParams(GICoordinateScaler.sharedGICoordinateScaler().createLayoutParams(GICoordinateScaler.sharedGICoordinateScaler().getNameSystem() , tbookView.getWidth(), tbookView.getHeight()));
	}


	@Override
	public FrameLayout.LayoutParams updateContainerViewLayoutAnimated() {
		// Computes the same params as updateContainerViewLayout but returns them without applying
		// them to the surface.
		CCGLSurfaceView surface = (CCGLSurfaceView) tbookView.getChildAt(0);
		return GICoordinateScaler.sharedGICoordinateScaler().createLayoutParams(GICoordinateScaler.sharedGICoordinateScaler().getNameSystem() , tbookView.getWidth(), tbookView.getHeight());
	}

	@Override
	public void setPathsExternActors(HashMap<String, String> paths) {
		GIActorFactory.sharedGIActorFactory().setActorsOutEngine(paths);
	}

	/**Metodo idicado para inicializar el facade de Motor, con las propiedades principales iniciales.
	 * @param contextReference Referencia al contexto donde se ejecuta el motor.
	 * @param pathContentAssets Path para pickear el contenido a cargar.
	 * @param tbookNameFile Nombre del archivo del ebook a cargar
	 * @param locationResources Ubicacion del recurso (contenido) en el dispositivo.
	 * @see LocationResources
	 */
	public void inincializeTBMFacade(Context contextReference, String mainfolderAssets, String pathContentAssets, String tbookNameFile, LocationResources locationResources) {
		// The external folder and path are taken to be the asset ones.
		this.inincializeTBMFacade(contextReference, mainfolderAssets, pathContentAssets, mainfolderAssets, pathContentAssets, tbookNameFile, locationResources);
	}
	/**Metodo idicado para inicializar el facade de Motor, con las propiedades principales iniciales.
	 * @param contextReference Referencia al contexto donde se ejecuta el motor.
	 * @param pathContentAssets Path para pickear el contenido a cargar.
	 * @param tbookNameFile Nombre del archivo del ebook a cargar
	 * @param locationResources Ubicacion del recurso (contenido) en el dispositivo.
	 * @see LocationResources
	 */
	public void inincializeTBMFacade(Context contextReference, String mainfolderAssets, String pathContentAssets, String mainFolderExternal, String pathContentExternal, String tbookNameFile, LocationResources locationResources) {
		// Writes go to the shared instance rather than this, which creates it if it does not exist
		// yet.
		this.sharedTBMFacade().context = contextReference;
		this.sharedTBMFacade().locationResources = locationResources;
		
		this.sharedTBMFacade().mainFolderAssets = mainfolderAssets;
		this.sharedTBMFacade().pathContentAssets = pathContentAssets;
		
		this.sharedTBMFacade().mainFolderExternal = mainFolderExternal;
		this.sharedTBMFacade().pathContentExternal = pathContentExternal;
		
		this.sharedTBMFacade().tbookNameFile = tbookNameFile;
		
		// Publishes the stored paths so later reads resolve against them.
		this.sharedTBMFacade().setPathInModelLocator();
	}
	
	public Boolean ebookVersionIsSupported(HashMap<String, Object> ebook) throws IOException {
	 
		// Starts as supported; the result is overwritten by the version comparison below.
		Boolean isSupported = true; //Supuesto positivo normal, a no ser que alguna falle.
		
		String engineVersion = GITBMacros.GITB_ENGINE_VERSION;
		
		//Comprobada la version del ebook contra la del motor.
		this.chargeEbookFile(ebook);
		
		// Read after chargeEbookFile has replaced or loaded the cached ebook map; the value must
		// be a Boolean or the cast fails.
		Object builderObj = this.getEbookFile().get("fromBuilder");
		
		if(builderObj != null){
			this.isFromBuilder = (Boolean)builderObj;
			if(this.isFromBuilder){
				// Builder-made ebooks are compared against the builder engine version instead of
				// the regular one.
				engineVersion = GITBMacros.GITB_ENGINE_VERSION_BUILDER;
			}
		}else {
			this.isFromBuilder = false;
		}
		
		isSupported = isEbookSupported(engineVersion);
		
		return isSupported;
	}
	
	private static Boolean isEbookSupported(String versionBase) {
		Boolean exits = true;//Supuesto positivo normal, a no ser que alguna falle.
		// Reads the ebook from the shared facade's cached map, which chargeEbookFile has just set
		// when called through ebookVersionIsSupported.
		Object ebookVersionObj = sharedTBMFacade().getEbookFile().get(ENGINE_VERSION_KEY);
		
		exits = compareVersion(versionBase, (String)ebookVersionObj);
		
		return exits;
	}
	
	/**Compara las versiones pasadas (mayor y menor), e indica si la primera es igual o superior a la segunda.
	 * @param versionBase Version nativa comparable.
	 * @param versionAcComprobar Version a ser comprobada contra la nativa.
	 * @return True si la versión base es superior o igual a la versión a comprobar. 
	 */
	public static Boolean compareVersion(String versionBase, String versionAcComprobar) {
		
		Boolean exits = true;
		
		// Splits on a literal dot (escaped because split takes a regex); a null argument throws
		// NullPointerException.
		List<String> partesVersionBase = new ArrayList<String>(Arrays.asList(versionBase.split("\\.")));
        List<String> partesVersionAComprobar = new ArrayList<String>(Arrays.asList(versionAcComprobar.split("\\.")));

        //Completo las versiones con 0 por si vienen incompletas.
        while (partesVersionBase.size() < 3) {
        	partesVersionBase.add("0");
        }
        while (partesVersionAComprobar.size() < 3) {
        	partesVersionAComprobar.add("0");
        }
        
        // Compares the first two parts in order, and the first difference decides. Example:
        // "1.2.9" against "1.3" gives 2 < 3 at the second part, so false; "2.0" against "1.9.5"
        // gives 2 > 1 at the first part, so true; equal parts give true.
        for(int i=0;i<2;i++){
        	// Integer.parseInt throws NumberFormatException on a non-numeric part such as "2b".
        	Integer versionNativa = Integer.parseInt(partesVersionBase.get(i));
        	Integer versionAComprobar = Integer.parseInt(partesVersionAComprobar.get(i));
        	if(versionNativa<versionAComprobar){
        		exits = false;
        		break;
        	}
        	if(versionNativa>versionAComprobar){
        		break;
        	}
        }
        
		return exits;
	}
	
	protected void setPathInModelLocator() {
		// Pushes both the asset and the external folder and path to the model locator, which the
		// asset and external readers use as prefixes.
		GIEbookModelLocator.sharedGIEbookModelLocator().setMainFolderAndResourcePathAssets(this.mainFolderAssets, this.pathContentAssets);
		GIEbookModelLocator.sharedGIEbookModelLocator().setMainFolderAndResourcePathExternal(this.mainFolderExternal, this.pathContentExternal);
	}
	/**Setea los datos (solo en el {@link GIEbookModelLocator}) necesario para la lectura de los resources del ebook actual */
	public void restorePathInModelLocator(){
		this.setPathInModelLocator();
	}
	
	/**
	 * Unlike setTBookContentPath, a passed ebook replaces the cache wholesale as a shallow copy,
	 * with no plist read and no merge.
	 */
	protected void chargeEbookFile(HashMap<String, Object> ebook) throws IOException{
		// cargamos el ebook, lo usaremos en el run
		if(ebook == null || (this.ebookFile != null && !this.ebookFile.equals(ebook))){
			this.ebookFile = null;
		}
		
		
		
		if(ebook != null){
			this.ebookFile = (HashMap<String, Object>) ebook.clone();
		}else{
			//Si ya estaba cargado el ebookFile, lo reutilizamos.
			if(this.ebookFile == null){
				// Reached only with a null ebook, so the plist is read from the stored file name
				// and location.
				this.ebookFile = this.readData(this.tbookNameFile, this.locationResources);
			}
		}
	}
	
	/**
	 * Returns the parsed plist map, or null when no stream was found.
	 */
	public HashMap<String, Object> readData(String file, LocationResources location) throws IOException {
		HashMap<String, Object> data = null;
		InputStream dataInputStream = null;
		
		try {
			// If the first read throws, the same name with ".plist" replaced by ".mp3" is tried,
			// so "load.plist" becomes "load.mp3"; an IOException from that second try propagates.
			dataInputStream = this.readInputStream(file, location);
		} catch (IOException e) {
			//Si no existe el archivo, trato de leerlo con extensión .mp3
			dataInputStream = this.readInputStream(file.replace(".plist", ".mp3"),location);
		}
		
		if(dataInputStream != null){
			try {
				data = PlistParser.parse(dataInputStream);
			} finally {
				// The stream is closed even when parsing throws.
				dataInputStream.close();
			}
		}
		
		return data;
	}
	
	private InputStream readInputStream(String file, LocationResources location) throws IOException {
		InputStream dataInputStream = null;	
		// Each external location tries its own source first and then raw resources, rethrowing the
		// first exception if the raw lookup also finds nothing; a null location makes the switch
		// throw NullPointerException.
		switch (location) {
		case In_assets:
			try{
				dataInputStream = this.readInputStreamFromAssets(file);
			}catch(IOException e1){
				dataInputStream = this.readInputStreamFromResources(file);
				if(dataInputStream == null){
					throw e1;//Ya nos quedamos sin ir probando lugares.
				}
			}
			
			break;
		case In_external_storage:
			try{
				dataInputStream = this.readInputStreamFromExternalStorage(file);
			}catch(IOException e1){
				dataInputStream = this.readInputStreamFromResources(file);
				if(dataInputStream == null){
					throw e1;//Ya nos quedamos sin ir probando lugares.
				}
			}
			
			break;
		case In_expansion_files:
			try{
				dataInputStream = this.readInputStreamFromExpansionFile(file);
			}catch(IOException e1){
				dataInputStream = this.readInputStreamFromResources(file);
				if(dataInputStream == null){
					throw e1;//Ya nos quedamos sin ir probando lugares.
				}
			}
			
			break;
		case In_resources:
			try{
				dataInputStream = this.readInputStreamFromResources(file);
			}catch(IOException e1){
				// Raw resources are the only source for this location; a failed lookup returns
				// null rather than throwing.
				throw e1;//Fue el unico intento.
			}
			
			break;
		}
		
		return dataInputStream;
	}
	
	private InputStream readInputStreamFromAssets(String filePathOnly) throws IOException {
		InputStream dataInputStream = null;

		GIEbookModelLocator modelLocator = GIEbookModelLocator.sharedGIEbookModelLocator();
		
		AssetManager manager = this.context.getAssets();
		
		// The model locator's internal resource path is prefixed to the file name with no
		// separator added.
		dataInputStream = manager.open(modelLocator.getResourcePathInternal() + filePathOnly);
		
		return dataInputStream;
	}
	
	private InputStream readInputStreamFromExternalStorage(String filePathOnly) throws IOException {
		InputStream dataInputStream = null;

		GIEbookModelLocator modelLocator = GIEbookModelLocator.sharedGIEbookModelLocator();
		// The external resource path is prefixed with no separator added, then resolved under the
		// device's external storage directory.
		String filePath = modelLocator.getResourcePathExternal() + filePathOnly; 
							
		Logger.log(getClass().getSimpleName(), "DATA PATH: "+filePath);
		
		File folder = Environment.getExternalStorageDirectory();
		File file = new File(folder, filePath);
		
		/** Create stream */
		InputStream source = new FileInputStream(file);
		// A missing file throws FileNotFoundException from the FileInputStream above, which lets
		// readInputStream fall back to raw resources.
		dataInputStream = new BufferedInputStream(source);
		
		return dataInputStream;
	}
	
	private InputStream readInputStreamFromResources(String filePathIn) throws IOException {
		InputStream dataInputStream = null;
		
		// Uses the text before the first dot as the raw resource name, so "load.plist" looks up
		// "load".
		String fileNameOnly = filePathIn.split("\\.")[0];
		int id = this.context.getResources().getIdentifier(fileNameOnly, "raw", this.context.getPackageName());
		
		// An id of 0 means no such raw resource, and null is returned instead of throwing.
		if(id != 0){
			dataInputStream = this.context.getResources().openRawResource(id);
		}
		
		return dataInputStream;
	}
	
	private InputStream readInputStreamFromExpansionFile(String filePath) throws IOException {
		InputStream dataInputStream = null;
		
		Logger.log(getClass().getSimpleName(), "DATA PATH: "+filePath);
		
		ExpansionFileAccess expFileAccess = ExpansionFileAccess.INSTANCE;
		// Passes the file name unchanged, without the model locator prefixes used by the other
		// readers.
		dataInputStream = expFileAccess.getInputStream(this.context, filePath);
		
		return dataInputStream;
	}
	
	public void resetScenesOnResume() {
		//Si tiene un scenemanager, y por intermedio este una escena, actualizaremos la misma.
		if(GIEbookModelLocator.gSceneManager != null){
			
			// Puzzle scenes are reloaded through gSceneManager, while coloring scenes are rewound
			// through the TBMSceneManager singleton; other scenes are left unchanged.
			GIScene currScene = GIEbookModelLocator.gSceneManager.currentScene();
			if(currScene != null){
				
				if(currScene instanceof TBMSceneGamePuzzle){
					GIEbookModelLocator.gSceneManager.reloadCurrentScene();
				}else if(currScene instanceof TBMSceneGameColoring){
					TBMSceneManager.sharedTBMSceneManager().rewind();
					
				}
			}
		}
		
	}
	
	/**
	 * Walks the tree depth-first and collects every descendant that is a TBMActorCanvas, adding a
	 * child before the matches inside its own subtree.
	 */
	private List<GIActor> getChildsFromGIActorByType( GIActor actor, Class<?> className ) {
	    List<GIActor> retList = new ArrayList<GIActor>();
	    for (GIActor child : actor.getChildren())
	    {
	       if ( child instanceof TBMActorCanvas )
	       {
	          retList.add( child );
	       }
	       // Recurses only into children that have a non-empty child list.
	       if ( child.getChildren() != null && !child.getChildren().isEmpty() )
	       {
	          retList.addAll( this.getChildsFromGIActorByType( child, className ) );
	       }
	    }
	    return retList;
	}

	public TBMFacadeDelegate getFacadeDelegate() {
		return facadeDelegate;
	}
	public void setFacadeDelegate(TBMFacadeDelegate facadeDelegate) {
		this.facadeDelegate = facadeDelegate;
	}
	/**
	 * True once the view from tBookView has been laid out at least once.
	 */
	public Boolean getTbookViewReady() {
		return tbookViewReady;
	}

	public TBMTBookView getTbookView() {
		return tbookView;
	}
	
	public Boolean getIsPaused() {
		return isPaused;
	}
	public void setIsPaused(Boolean isPaused) {
		this.isPaused = isPaused;
	}

	public boolean isSample() {
		return isSample;
	}

	/**
	 * Returns the live cached map, not a copy, so changes affect the facade's state.
	 */
	public HashMap<String, Object> getEbookFile() {
		return ebookFile;
	}

	public ITBMFacade.LocationResources getLocationResources() {
		return locationResources;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public String getTbookSystem() {
		return tbookSystem;
	}

	public boolean isFullScreen() {
		return isFullScreen;
	}

	public void setFullScreen(boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
	}
	
	public boolean isFromBuilder(){
		// Unboxes the Boolean, so ebookVersionIsSupported(HashMap) must have run to set it.
		return this.isFromBuilder;
	}
}

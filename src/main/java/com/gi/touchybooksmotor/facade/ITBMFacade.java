package com.gi.touchybooksmotor.facade;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import com.gi.touchybooksmotor.managers.TBMActorFactoryManagerProtocol;
import com.gi.touchybooksmotor.managers.TBMSceneFactoryManagerProtocol;
import com.gi.touchybooksmotor.managers.TBMSceneManagerProtocol;
import com.gi.touchybooksmotor.views.TBMTBookView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.types.CGSize;

/**
 * Facade and main controller of T-Books.
 * Entry point to the game engine: running, pausing and ending a book, navigating its scenes,
 * registering factories and controlling sounds.
 */
public interface ITBMFacade {

    /**
     * Where we expect to find the resources/assets of the book.
     * <p/>
     * In assets:               Assets that go with the app, in the assets folder
     * <p/>
     * In external storage:			External storage (SdCard)
     * <p/>
     * In resources:				App resources
     * <p/>
     * In expansion files:				Resources are in expansion files
     */
    enum LocationResources {
        /**
         * Chosen per book and passed as the readMode argument of setTBookContentPath.
         */
        In_assets,
        In_external_storage,
        In_resources,
        /**
         * Goes with the overloads of setTBookContentPath that take the path, name and version of
         * the expansion files.
         */
        In_expansion_files
    }

    /**
     * Mode in which the book is being read
     */
    enum TBMFacadeReadMode {
        /**
         * Set through changeReadMode and reported back to the delegate in onChangeScene.
         */
        TBMFacadeReadModeMyself,
        TBMFacadeReadModeForMe,
        TBMFacadeReadModeAutoplay,
        /**
         * A regular enum value, so any code switching over the read mode has to handle it too.
         */
        TBMFacadeReadModeUndefined
    }

    /**
     * The differents type of resources working with the book
     * <p/>
     * Images:		The images of the book
     * Sounds:		The sounds of the book
     * Data:		The data of the book
     */
    enum TBMFacadeResourceType {
        /**
         * Used with setResourcesPaths, which keeps a separate list of lookup paths for each type.
         */
        TBMFacadeResourceTypeImage,
        TBMFacadeResourceTypeSound,
        TBMFacadeResourceTypeData
    }
    /*********************
     *** PRIMARY VALUES **
     *********************/

    /**
     * Get the engine name
     *
     * @return Engine name
     */
    String engineName();

    /**
     * Get the engine version
     *
     * @return Engine version as a string
     */
    String engineVersion();

    /**
     * Get the engine version as a float comparable
     *
     * @return Engine version as a float comparable
     */
    Float engineComparableVersion();

    /**
     * Find out the comparable version from a specific version string
     *
     * @param version Version string
     * @return Version as a float comparable
     */
    Float comparableVersionFromVersion(String version);

    /*****************
     ** RUN METHODS **
     *****************/

    /**
     * Run method
     * Runs the book
     */
    void run() throws IOException;

    /**
     * Orientation dependent running method
     *
     * @param orientation Orientation
     */
    void runWithInterfaceOrientation(Configuration orientation) throws IOException;

    /**
     * Pause method.
     * This method tells the book that pauses but it doesn't release until
     * the method <code>end()</code> executes
     */
    void pause();

    /**
     * Resume method
     * This method tells the book to resume when the method <code>pause()</code> executed
     * previously
     */
    void resume();

    /**
     * Updates the layout of the container view, returning the new layout params
     */
    FrameLayout.LayoutParams updateContainerViewLayoutAnimated();

    /**
     * Counterpart of updateContainerViewLayoutAnimated that hands back no layout params.
     */
    void updateContainerViewLayout();

    /**
     * To set/update changes on the orientation
     *
     * @param orientation Orientation
     */
    void setOrientation(Configuration orientation);

    /**
     * Call this when the host app goes to the background, and call exitBackground on return.
     */
    public void enterBackground();

    /**
     * Counterpart of enterBackground, called when the host app comes back to the foreground.
     */
    public void exitBackground();

    /**
     * Notifies a significant time change
     */
    void siginificantTimeChange();

    /*******************
     ** MEMORY POINTS **
     *******************/

    /**
     * Setup method
     */
    void setup() throws IOException;

    /**
     * End method
     * It will release all the used memory
     */
    void end();

    /**
     * End method
     * It will release all the used memory
     */
    void end(boolean clean);

    /**
     * Method to call from the app when the memory is below so the engine frees some memory as
     * possible
     */
    void memoryWarning();

    /****************************
     ** GETTERS AND OTHER SETS **
     ****************************/

    /**
     * Get the name of the current scene
     *
     * @return Name of the current scene
     */
    String currentSceneName();

    /**
     * Get the scene start name
     *
     * @return Name of the start scene
     */
    String startSceneName();

    /**
     * Get the number of scenes for navigation
     *
     * @return Number of navigation scenes
     */
    Integer navigableScenesCount();

    /**
     * Get the current scene index
     *
     * @return Index of current scene
     */
    Integer currentSceneIndex();

    /**
     * Get the navigable (named) scenes
     *
     * @return Named scenes
     */
    List<String> navigaleScenesNames();
    /**
     * Change read mode
     *
     * @param mode Mode
     */
    void changeReadMode(TBMFacadeReadMode mode);

    /**
     * Find out the display size of a book
     *
     * @param touchyPath Touchy path
     *
     * @return Display size
     */
    CGSize displaySizeFromEbookFile(String touchyPath) throws IOException;

    /**
     * To know the version of a book from the information coded in the T-Book.
     *
     * @param touchyPath Path of the T-Book
     *
     * @return Version as a float comparable
     */
    Float ebookComparableVersion(String touchyPath) throws IOException;

    /**
     * Simple lil method returns whether this book is or not supported by the version of the motor
     *
     * @param touchyPath Path of the T-Book
     *
     * @return Supported or not
     */
    Boolean ebookVersionIsSupported(String touchyPath) throws IOException;

    /**
     * Enable or disable the retina display
     *
     * @param enable Enable or disable
     */
    void enableRetinaDisplay(Boolean enable);

    /************************
     ** SCENES CONTROLLING **
     ************************/

    /**
     * Set the scene manager
     *
     * @param manager Manager
     */
    void setSceneManager(TBMSceneManagerProtocol manager);

    /**
     * Release the current scene and run the previous one.
     */
    void goToPrevScene();

    /**
     * Release the current scene and run the next one.
     */
    void goToNextScene();

    /**
     * Go to scene with the specified index
     *
     * @param index Index of the scene
     */
    void goToSceneAtIndex(Integer index);

    /**
     * Go to scene with the specified name
     *
     * @param name Name of the scene
     */
    void goToSceneNamed(String name);

    /**
     * Push the scene named specified
     *
     * @param name Name of the scene
     */
    void pushSceneNamed(String name);

    /**
     * Pop scene
     * Releases a pushed scene when it is no longer needed
     */
    void popScene();

    /**
     * Setup the T-Book to be run
     *
     * @param context      Context
     * @param tbookName    T-Book name
     * @param tbookPath    T-Book path
     * @param resourcesLocation Scenes path
     * @param externalFilesPath  Path where to find the downloaded expansion files
     * @param externalFilesName Name of the expansion file
     * @param externalFilesVersion Version of the expansion file
     * @param readData     Data
     * @param settings     Settings
     * @param readMode     Location of the resources
     * @param readOnly     Read-only
     * @param autoStart     Auto-start
     *
     * @return Data dictionary
     */
    HashMap<String, Object> setTBookContentPath(Context context, String tbookName, String tbookPath, String resourcesLocation,
                                                String externalFilesPath, String externalFilesName, String externalFilesVersion, HashMap<String, Object> readData,
                                                HashMap<String, Object> settings, LocationResources readMode, Boolean readOnly, Boolean autoStart) throws IOException;

    /**
     * Same as the full overload, but without the expansion file name and version.
     */
    HashMap<String, Object> setTBookContentPath(Context context, String tbookName, String tbookPath, String resourcesLocation,
                                                String externalFilesPath, HashMap<String, Object> readData, HashMap<String, Object> settings,
                                                LocationResources readMode, Boolean readOnly, Boolean autoStart) throws IOException;

    /**
     * Setup the T-Book to be run
     *
     * @param context      Context
     * @param tbookName    T-Book name
     * @param tbookPath    T-Book path
     * @param resourcesLocation Scenes path
     * @param readData     Data
     * @param readMode     Location of the resources
     *
     * @return Data dictionary
     */
    HashMap<String, Object> setTBookContentPath(Context context, String tbookName, String tbookPath,
                                                String resourcesLocation, HashMap<String, Object> readData, LocationResources readMode) throws IOException;

    /**
     * Adds the read-only flag to the short overload, still without settings.
     */
    HashMap<String, Object> setTBookContentPath(Context context, String tbookName, String tbookPath,
                                                String resourcesLocation, HashMap<String, Object> readData, LocationResources readMode, Boolean readOnly) throws IOException;

    /**
     * Takes settings and the read-only flag but no auto-start flag.
     */
    HashMap<String, Object> setTBookContentPath(Context context, String tbookName, String tbookPath,
                                                String resourcesLocation, HashMap<String, Object> readData, HashMap<String, Object> settings,
                                                LocationResources readMode, Boolean readOnly) throws IOException;

    /**
     * Takes every option except the expansion file arguments.
     */
    HashMap<String, Object> setTBookContentPath(Context context, String tbookName, String tbookPath,
                                                String resourcesLocation, HashMap<String, Object> readData, HashMap<String, Object> settings,
                                                LocationResources readMode, Boolean readOnly, Boolean autoStart) throws IOException;

    /**
     * View of the scene
     *
     * @return View
     */
    TBMTBookView tBookView(Context context);

    /**
     * Set extern actor paths
     */
    void setPathsExternActors(HashMap<String, String> pathActors);

    /*****************
     ** EFFECTORES  **
     *****************/

    /**
     * Set the paths where resources of the given type are found
     *
     * @param paths Paths
     * @param type Resource type
     */
    void setResourcesPaths(List<String> paths, TBMFacadeResourceType type);

    /*****************
     ** FACTORIES   **
     *****************/

    /**
     * Actor factory to set a serie of personalized actor classes.
     */
    @Deprecated
    void setActorFactoryManager(TBMActorFactoryManagerProtocol fManager);

    /**
     * Actor factory to add a serie of personalized actor classes.
     */
    void addActorFactoryManager(TBMActorFactoryManagerProtocol fManager);

    /**
     * Scene factory to set a serie of personalized scene classes.
     */
    @Deprecated
    void setSceneFactoryManager(TBMSceneFactoryManagerProtocol fManager);

    /**
     * Scene factory to add a serie of personalized scene classes.
     */
    void addSceneFactoryManager(TBMSceneFactoryManagerProtocol fManager);

    /*****************
     ** SOUNDS      **
     *****************/

    /**
     * Enable or disable the sound effect of actors
     *
     * @param enable Enable
     */
    void enableSoundsEffects(Boolean enable);

    /**
     * Know whether effects are being reproduced or not
     *
     * @return Enable or no
     */
    Boolean areSoundsEffectsEnabled();

}

package com.tb.touchybooksstandalone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gi.androidutilities.device.DeviceUtils;
import com.gi.androidutilities.device.DialogGuard;
import com.gi.androidutilities.utils.image.BitmapUtils;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilitiesretro.CustomFragmentActivity;
import com.gi.androidutilitiesretro.gui.items.ButtonItem;
import com.gi.androidutilitiesretro.gui.items.DialogCustomizer;
import com.gi.androidutilitiesretro.gui.items.TextItem;
import com.gi.touchyBooks.menu.OptionsMenuButton;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.facade.delegate.TBMFacadeDelegate;
import com.gi.touchybooksmotor.globals.ConstantAndroid;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.views.TBMTBookView;
import com.gi.remoteconfig.app.RemoteJsonFetcher;
import com.tb.touchybooksstandalone.background.BackgroundBands;
import com.tb.touchybooksstandalone.menu.StandaloneOptionsMenu;
import com.tb.touchybooksstandalone.push.PushConfig;
import com.tb.touchybooksstandalone.language.LanguageMenuScene;
import com.tb.touchybooksstandalone.push2.PushNotifier;
import com.tb.touchybooksstandalone.stores.manager.StoreManager;
import com.tb.touchybooksstandalone.utils.BandEffects;
import com.tb.touchybooksstandalone.utils.ShareUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.PlistParser;
import org.json.JSONObject;

/**
 * Base activity that loads and runs a Touchy Book.
 */
@SuppressLint("NewApi")
public abstract class PTBaseAppDelegate extends CustomFragmentActivity implements TBMFacadeDelegate {

	// Dialog to exit the book.
	protected static final int ALERT_DIALOG_EXIT = 0;

	// Dialog to show more touchy books.
	private static final int ALERT_DIALOG_MORE_TOUCHY_BOOKS = 1;

	// Dialog with the splash of the book.
	private static final int ALERT_DIALOG_SPLASH = 2;

	// Splash dialog shown while the book exits.
	protected static final int ALERT_DIALOG_EXIT_SPLASH = 4;

	// Id of the command that shows the full version description.
	public static final String COMMAND_ID_BUY_FULL_VERSION = "exit_and_show_description";

	// Default folder for the saved images.
	private static final String DEFAULT_DIRECTORY_SAVE_IMAGES = "Pictures";

	// Name of the last scene of the demo.
	private static final String DEMO_LAST_SCENE_NAME = "s01_buy_demo";

	// WebSite to show the 'More touchy Books'.
	public static String url_more_apps;

	private static final int HEIGHT_BANDA_ARRIBA_ALPHA = 44;

	// Height of the 'More Touchy Books' button on iPad.
	private static final int HEIGHT_IPAD_PROMOTIONAL_BOOK = 131;

	// Height of the 'More Touchy Books' button on iPhone.
	private static final int HEIGHT_IPHONE_PROMOTIONAL_BOOK = 60;
	/**
	 * performCustomCommand compares against the literal, not this constant.
	 */
	private static final String ID_CALLBACK_LINK_EXTERNAL = "external_link";

	/**
	 * Metadata key naming the menu scene template taken from the menu file.
	 */
	private static final String KEY_MAIN_MENU_TEMPLATE = "mainMenuTemplate";

	// Key under which the Player will guess the motor version of the ebook.
	private static final String KEY_MOTOR_VERSION = "motorVersion";

	/**
	 * Metadata key naming the scene that the menu replaces. When it is empty, the alphabetically
	 * first scene is used.
	 */
	private static final String KEY_PLAY_MODE_SELECTION_SCENE = "playModeSelectionScene";

	private static final String KEY_SCENES_AUTOPLAY = "autoplay";

	// Key of the autoplay as a touchscene.
	private static final String KEY_SCENES_AUTOPLAY_TOUCH = "autoplay_touch";

	/**
	 * Key of the scene dictionary, both in the load file and in the menu files.
	 */
	private static final String KEY_SCENES_DATA = "scenes";

	// Key for the games as a sprite.
	private static final String KEY_SCENES_GAMES = "games";

	// Key for the games as a touchscene.
	private static final String KEY_SCENES_GAMES_TOUCH = "games_touch";

	// Key for the group of sprites.
	private static final String KEY_SCENES_SPRITES = "sprites";

	// Id that will have the layout for the ads in the book.
	protected static final int LAYOUT_ID_ADS_IN_BOOK = 69;

	/**
	 * Read first in demo mode. If it is unreadable, the full load file is used with the buy scene
	 * appended.
	 */
	private static final String TBOOK_DEMO_LOAD_FILE = "demo_load.plist";

	// File used by the book to read book properties.
	protected static final String TBOOK_LOAD_FILE = "load.plist";

	// Minimum ebook version to get the menu.
	private static final String TBOOK_MENU_EBOOK_MIN_VERSION = "1.10";

	// Name of the file once build with the builder.
	private static final String TBOOK_MENU_FILE_BUILDE_SD = "publication_menu_builder.plist";

	/**
	 * Menu read when checkSystem reports "fromBuilder" for a multilanguage book.
	 */
	private static final String TBOOK_MENU_FILE_BUILDE_SD_MULTILANGUAGE = "publication_menu_builder_multilanguage.plist";

	// Name of the file with the hd menu scene.
	private static final String TBOOK_MENU_FILE_HD = "publication_menu_hd.plist";

	/**
	 * Multilanguage menu used for every system other than "fromBuilder" and "iPhone".
	 */
	private static final String TBOOK_MENU_FILE_MULTILANGUAGE_HD = "publication_menu_multilanguage_hd.plist";

	// Default publication menu multilanguage file for iPhone.
	private static final String TBOOK_MENU_FILE_MULTILANGUAGE_SD = "publication_menu_multilanguage.plist";

	// Name of the file with the sd menu scene.
	private static final String TBOOK_MENU_FILE_SD = "publication_menu.plist";

	// True if the ebook has Autoplay.
	private static final String TBOOK_METADATA_FEATURES_HAS_AUTOPLAY = "hasAutoplay";

	// True if the ebook has Games
	private static final String TBOOK_METADATA_FEATURES_HAS_GAMES_KEY = "hasGames";

	// Key for features.
	private static final String TBOOK_METADATA_FEATURES_KEY = "features";

	// Name of the metadata file.
	private static final String TBOOK_METADATA_FILE = "metadata.plist";

	// URL for google play of the applications.
	protected static final String URL_GOOGLE_PLAY_DEVELOPER = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

	// Prefix of the URL of the google play and a query.
	protected static final String URL_GOOGLE_PREFIX = "https://play.google.com/store/apps/details?id=";

	// Folder where the remote config files should be.
	protected static final String URL_S3_CONFIG_FOLDER = "http://configs.example/TB/config_libros/";

	// Width of the 'More Touchy Books' button on iPad.
	private static final int WIDTH_IPAD_PROMOTIONAL_BOOK = 160;

	// Width of the 'More Touchy Books' button on iPhone.
	private static final int WIDTH_IPHONE_PROMOTIONAL_BOOK = 56;

	/**
	 * Set from setTBookContentPath after a supported book has loaded. Being static, it is shared
	 * by every instance of this activity.
	 */
	protected static HashMap<String, Object> backupEbookFile = null;

	/**
	 * Metadata stored together with backupEbookFile once loading gets past the version check.
	 */
	protected static HashMap<String, Object> backupMetadataFile = null;

	protected static HashMap<String, Object> currentEbookFile = null;

	// Id for the configuration (update book).
	protected static final String CONFIG_ACTUAL_VERSION = "1";

	// Layout to show when the book loads.
	protected TBMTBookView ebookWindow = null;

	// Exit dialog.
	private android.support.v4.app.DialogFragment dialogExit = null;

	// Dialog to show more Touchy Books.
	private android.support.v4.app.DialogFragment dialogMoreTouchyBooks = null;

	// Dialog showing the splash of the book.
	private android.support.v4.app.DialogFragment dialogSplash = null;

	// Flag used to determine whether the book is paused.
	private boolean isPaused = true;

	// Flag used to determine whether the app is on exit mode.
	protected boolean isOnExit = false;

	// Flag used to determine whether the app has been started or not.
	protected boolean passedOnStart = false;

	// Splash bitmap.
	private Bitmap splash = null;

	// Time when the activity was created.
	private long timeInit = 0;

	// Touchy Books Menu.
	protected OptionsMenuButton touchyBooksMenu;

	/**
	 * Called when onCreate fails, when the user confirms exit, and when the options screen returns
	 * result code 2.
	 */
	protected abstract void exitRoutine();

	/**
	 * Compared against "iPhone" and "iPad" to choose layouts, menu files and the buy scene.
	 */
	protected abstract String getActualSystem();

	protected abstract String getEbookDataFolder();

	protected abstract ITBMFacade.LocationResources getLocationResources();

	protected abstract Class<?> getOptionsMenuClass();

	protected abstract String getPushActivityClassName();

	/**
	 * Gets the Push registration id.
	 * 
	 * @return Id for push registration.
	 */
	protected abstract String getPushID();

	protected abstract String getPushNotificationIcon();

	protected abstract StoreManager.StoreType getStore();

	/**
	 * Must return a JSON file with a "url_more_apps" string; any failure leaves url_more_apps
	 * null.
	 */
	protected abstract String getUrlFileMoreApps();

	/**
	 * Fallback link for 'More Touchy Books', also used to show the full version and the client
	 * update.
	 */
	protected abstract String getUrlMoreApps();

	protected abstract String getVersion();

	/**
	 * Gates both the background URL fetch and the promo button.
	 */
	public abstract boolean hasMoreApps();

	protected abstract boolean isAdsEnabled();

	/**
	 * Returns whether or not this book is multilanguage.
	 * 
	 * @return true if it is
	 */
	protected abstract boolean isMultilanguage();

	protected abstract boolean isPushEnabled();

	/**
	 * Runs on the ExitTask worker thread after the facade has ended.
	 */
	protected abstract void runProcessOnBackgroundDuringExit();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {

			// Init context static class reference.
			context = this;

			Logger.log("Standalone", "***************************INICIO  ONCREATE");

			super.onCreate(savedInstanceState);
			this.ebookWindow = TBMFacade.sharedTBMFacade()
					.tBookView(this);
			this.setContentView(ebookWindow);

			// Show the splash.
			showCustomDialog(ALERT_DIALOG_SPLASH);

			timeInit = Calendar.getInstance().getTimeInMillis();

			TBMFacade facade = TBMFacade.sharedTBMFacade();
			facade.setFacadeDelegate(this);
			facade.setActivity(this);

			// Register the store.
			StoreManager.getInstance().setStore(getStore());

			// Start reading the book.
			runBookLoader();

			Logger.log("Standalone", "**************************FIN ONCREATE");

			// Try to pick the Url of the More apps if they are enabled.
			moreApps();

		} catch (Exception e) {
			// Just to be sure that the app will end gracefully.
			exitRoutine();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Read by baseTouchybooksWindowsFocusChanged through DialogGuard.canShowDialog; cleared
		// again in onPostResume.
		passedOnStart = true;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onResume() {
		super.onResume();

		// The keep-screen-on flag is skipped for the SAMSUNG and NOOK stores.
		if (this.getStore() != StoreManager.StoreType.SAMSUNG && this.getStore() != StoreManager.StoreType.NOOK)
			this.keepScreenOn(true);

		// Sets isPaused false and runs the focus logic as if focus were gained. The facade resumes
		// only if that check lets it.
		onResumeTouchyBooksBase();

		if (touchyBooksMenu != null)
			touchyBooksMenu.releaseListeners();

		// Acquire the dialog guard.
		DialogGuard.getInstance().acquire();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

		// Clearing the flag here limits passedOnStart to the focus changes fired while this resume
		// is still in progress.
		passedOnStart = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		onPauseBase();

		// While exiting, the facade is not paused, so the exit task can end it.
		if (!isOnExit) {
			TBMFacade.sharedTBMFacade()
					.pause();
			isPaused = true;
		}

		// release dialog guard.
		DialogGuard.getInstance().release();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		// Clean some memory!
		TBMFacade.sharedTBMFacade().memoryWarning();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		baseTouchybooksWindowsFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {

			case KeyEvent.KEYCODE_MENU:
				// Menu and D-pad keys return false, so the default key handling still runs after
				// them.
				if (touchyBooksMenu != null && isOptionsMenuEnabled())
					touchyBooksMenu.openActivity();
				break;

			case KeyEvent.KEYCODE_BACK:

				// Show dialog to exit.
				showCustomDialog(ALERT_DIALOG_EXIT);
				result = true;
				break;

			case KeyEvent.KEYCODE_DPAD_LEFT:
				TBMFacade.sharedTBMFacade()
						.goToPrevScene();
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:

				// Only advance when not on the start scene and not in autoplay mode.
				if (TBMFacade.sharedTBMFacade()
						.currentSceneName() != null
						&& TBMFacade.sharedTBMFacade()
								.startSceneName() != null
						&& !TBMFacade.sharedTBMFacade()
								.currentSceneName()
								.equals(TBMFacade.sharedTBMFacade()
										.startSceneName())
						&& GIEbookModelLocator.sharedGIEbookModelLocator()
								.getPlayMode() != ITBMFacade.TBMFacadeReadMode.TBMFacadeReadModeAutoplay) {
					TBMFacade.sharedTBMFacade()
							.goToNextScene();
				}
				break;

			default:
				break;
		}
		return result;
	}

	@Override
	public boolean showCustomDialog(int dialogId) {
		boolean shown = true;

		View dialogView = null;

		// Determine which dialog should be shown.
		switch (dialogId) {

			case ALERT_DIALOG_EXIT:

				TBMFacade.sharedTBMFacade()
						.pause();

				// Custom animation.
				Animation animationScaleExit = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				// Scales the exit dialog from 0 to full size around its centre over 350 ms.
				animationScaleExit.setDuration(350);

				// Buttons of the exit dialog.
				List<ButtonItem> buttonsDialogExit = new ArrayList<ButtonItem>();
				buttonsDialogExit.add(new ButtonItem(getDialogExitLinearLayoutYesId(), new ExitDialogClickListener()));
				buttonsDialogExit.add(new ButtonItem(getDialogExitLinearLayoutNoId(), new ExitDialogClickListener()));

				showCustomDialogFragment(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, getDialogExitResourceToAnimateId(), animationScaleExit, buttonsDialogExit, getDialogExitListResourceWithCustomText(), getDialogExitLayouToInflateId());
				// dialogFragment is read straight after the show call, so dialogExit refers to
				// this dialog. The focus check uses it to keep the book paused while the dialog is
				// open.
				this.dialogExit = this.dialogFragment;
				break;

			case ALERT_DIALOG_MORE_TOUCHY_BOOKS:

				TBMFacade.sharedTBMFacade()
						.pause();
				Animation animationTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
				animationTranslate.setDuration(250);

				List<ButtonItem> listButtonResources = new ArrayList<ButtonItem>();
				listButtonResources.add(new ButtonItem(R.id.LinearLayoutDialogIrAMasTouchy, new MoreTouchyBooksClickListener()));
				listButtonResources.add(new ButtonItem(R.id.LinearLayoutDialogVolverAlCuento, new MoreTouchyBooksClickListener()));

				showCustomDialogFragment(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, R.id.linearLayoutPpalMoreTouchy, animationTranslate, listButtonResources, R.layout.dialog_mas_touchybooks, new DialogCustomizer(
						new MoreTouchyBooksShowListener()));

				// Kept so MoreTouchyBooksShowListener and setMoreTouchyBooksAnimationExit can
				// reach this dialog's views.
				this.dialogMoreTouchyBooks = this.dialogFragment;
				break;

			case ALERT_DIALOG_SPLASH:

				try {
					dialogView = createDialogSplash();
					showDialogSplashAndSetId(dialogView, null);
					// Only the opening splash is stored here; onPostExecute looks it up to fade it
					// out.
					this.dialogSplash = this.dialogFragment;
				} catch (OutOfMemoryError e) {
					// Without a splash bitmap the book cannot start, so running out of memory here
					// ends the process with status 1.
					System.exit(1);
				}

				break;

			case ALERT_DIALOG_EXIT_SPLASH:

				// Show the splash again while the book exits.
				dialogView = createDialogSplash();
				// Nothing is stored for the exit splash. Its show listener starts ExitTask, which
				// ends the facade and finishes the activity.
				showDialogSplashAndSetId(dialogView, new ExitShowListener(this));

				break;

			default:
				shown = false;
				break;
		}
		return shown;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 99:
				switch (resultCode) {
					case RESULT_OK:
						// A missing extra yields -1 and is ignored. Only indexes of 0 or more move
						// the book.
						int sceneToGo = data.getIntExtra("goToSceneIndex", -1);
						if (sceneToGo >= 0) {
							TBMFacade.sharedTBMFacade().goToSceneAtIndex(sceneToGo);
						}
						break;
					// RESULT_EXIT from the options screen closes the book through exitRoutine.
					case StandaloneOptionsMenu.RESULT_EXIT:
						// The options menu asked to exit the book, as the exit dialog's Yes does.
						isOnExit = true;
						this.exitRoutine();
						break;
					default:
						break;
				}
				break;
		}

	}

	@Override
	public void performCustomCommand(String commandId, List<Object> params) {

		if (commandId.equalsIgnoreCase("exit_and_show_description")) {
			ShareUtils.openUrl(this, getUrlMoreApps());
		}

		else if (commandId.equalsIgnoreCase("saveToDisk")) {
			this.saveColorinImageToDisk(commandId, params);
		}

		else if (commandId.equalsIgnoreCase(COMMAND_ID_BUY_FULL_VERSION)) {
			showFullVersion();
		}

		else if (commandId.equalsIgnoreCase("change_language")) {

			if (params != null && params.size() > 0) {
				try {
					String language = (String) params.get(0);
					LanguageMenuScene.switchLanguage(language, getLocationResources());
				} catch (ClassCastException e) {
				}
			}
		}

		else if (commandId.equalsIgnoreCase("external_link")) {
			ShareUtils.openStoreLink(this,
					(String) params.get(0),
					(String) params.get(1));

		}
	}

	// ===========================================================
	// Constructors from the dialog splash, sub=classes and interface.
	// ===========================================================

	public View createDialogSplash() {

		ImageView splash = new ImageView(this);
		splash.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		// The bitmap is reused while still valid. After RecycleOnDismissListener has recycled it,
		// the exit splash decodes it again.
		if (this.splash == null || this.splash.isRecycled()) {
			this.splash = BitmapUtils.decodeBitmap(getResources(), getSplashResourceId(), this);
		}
		splash.setImageBitmap(this.splash);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);

		return splash;
	}

	/**
	 * Recycles the splash bitmap.
	 */
	public void recycleViewOnAnimationEnd() {

		if (this.splash != null) {
			this.splash.recycle();
		}
	}

	// ===========================================================
	// Methods and Functions from the sub-classes
	// ===========================================================

	protected int getDialogExitLayouToInflateId() {
		return R.layout.dialog_exit;
	}

	protected int getDialogExitResourceToAnimateId() {
		return R.id.LinearLayoutLibro;
	}

	protected int getDialogExitLinearLayoutNoId() {
		return R.id.LinearLayoutDialogExitNo;
	}

	protected int getDialogExitLinearLayoutYesId() {
		return R.id.LinearLayoutDialogExitYes;
	}

	/**
	 * Return a java.util.List of text items to be replaced on the exit dialog.
	 * 
	 * Override this method to return the list of texts to be replaced and also
	 * override {@link #getDialogExitLayouToInflateId()} to return the layout
	 * resource id to be inflated.
	 * 
	 * @return the listed text items to be replaced.
	 */
	protected List<TextItem> getDialogExitListResourceWithCustomText() {
		return null;
	}

	private void showDialogSplashAndSetId(View splash, DialogInterface.OnShowListener showListener) {
		if (splash != null) {
			// Id used later to find the splash view.
			splash.setId(ConstantAndroid.IMAGE_VIEW_SPLASH);
		}
		showCustomDialogFragment(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, null, splash, new DialogCustomizer(showListener));

	}

	private void saveColorinImageToDisk(String commandId, List<Object> params) {

		this.saveColorinImageToDisk(commandId, params, null);
	}

	private void saveColorinImageToDisk(String commandId, List<Object> params, String waterMarkImageName) {
		if (params != null && !params.isEmpty()) {

			// Two parameters capture a node, and one parameter shares a single actor image. Any
			// other count, or a null or empty list, does nothing.
			if (params.size() == 2)
				ShareUtils.captureAndShareNode(this,
						commandId,
						(String) params.get(0),
						(String) params.get(1),
						getUserDirectory(),
						waterMarkImageName);
			else if (params.size() == 1) {
				if (waterMarkImageName != null)
					ShareUtils.shareActorImageWithCanvas(this,
							commandId,
							(String) params.get(0),
							getUserDirectory(),
							waterMarkImageName);
				else
					ShareUtils.shareActorImage(this, commandId, (String) params.get(0),
							getUserDirectory());
			}
		}
	}

	protected void runBookLoader() {
		new BookLoaderTask(this).execute();
	}

	// ===========================================================
	// Getters & Setters
	// ===========================================================

	protected String getUserDirectory() {
		String userDirectory = null;

		if (getExternalMainFolder() != null) {
			// Dots are stripped from the folder name; for example, "com.tb.book" becomes
			// "comtbbook". When no external folder is set, "Pictures" is used.
			userDirectory = getExternalMainFolder()
					.replaceAll("\\.", ""); // without dots
		} else {
			userDirectory = DEFAULT_DIRECTORY_SAVE_IMAGES;
		}

		return userDirectory;
	}

	protected boolean isOptionsMenuEnabled() {
		return true;
	}

	protected int getAdsGravity() {
		return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	}

	protected String getEmailOfSender() {
		return "sender@mail.example";
	}

	protected String getSenderID() {
		return "YOUR_SENDER_ID";
	}

	public OptionsMenuButton getTouchyBooksMenu() {
		return touchyBooksMenu;
	}

	protected String getExternalMainFolder() {
		return null;
	}

	protected String getInternalMainFolder() {
		return null;
	}

	protected boolean hasMenuOptionRate() {
		return true;
	}

	// ===========================================================
	// Methods for/from Super Classes and Interfaces.
	// ===========================================================

	/**
	 * Reads the book files and starts the book.
	 */
	protected class BookLoaderTask extends AsyncTask<Void, Void, Integer> {

		private Context context = null;

		private Boolean loadSucceeded = false; // false by default

		// Store data for the player and the metadata info file.
		protected HashMap<String, Object> ebookData = null;

		protected HashMap<String, Object> metadataData = null;

		public BookLoaderTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the main thread before loading, so subclasses can free memory while the
			// splash is up.
			clearMemoryOnRunningBook();
		}

		@Override
		protected Integer doInBackground(Void... params) {

			try {

				// Initialize the facade.
				TBMFacade facade = TBMFacade.sharedTBMFacade();
				facade.inincializeTBMFacade(PTBaseAppDelegate.this,
						getInternalMainFolder(),
						getEbookDataFolder(),
						getExternalMainFolder(),
						getEbookDataFolder(),
						TBOOK_LOAD_FILE,
						getLocationResources());

				// Read the base book info (the metadata and the load).
				readBookFiles(getLocationResources());

				// Check if the motor version is supported.
				if (ebookData != null && facade.ebookVersionIsSupported(ebookData)) {
					String system = checkSystem();

					// Merge the menu into the scenes.
					mergeMenuIntoScenes();

					// Set the path and read the load file again.
					facade.setFacadeDelegate(PTBaseAppDelegate.this);

					// The content path is set with the already merged ebookData, and the returned
					// dictionary is kept in the static backup.
					PTBaseAppDelegate.backupEbookFile =
							facade.setTBookContentPath(context,
									getInternalMainFolder(),
									getEbookDataFolder(),
									getExternalMainFolder(),
									getEbookDataFolder(),
									TBOOK_LOAD_FILE,
									system,
									metadataData,
									ebookData,
									getLocationResources(),
									isDemo(),
									isFullScreen());

					// Holds the metadata after the demo and feature edits above, not the file as
					// read.
					PTBaseAppDelegate.backupMetadataFile = metadataData;

					// See if the book is multilanguage or not.
					if (isMultilanguage())
						LanguageMenuScene.chooseLanguage(PTBaseAppDelegate.this, getLocationResources());

					// Wait until the book view is ready.
					long currentTime = Calendar.getInstance().getTimeInMillis();
					while (!TBMFacade.sharedTBMFacade().getTbookViewReady() && timeInit + 10 < currentTime) {

						// Get the new time.
						currentTime = Calendar.getInstance().getTimeInMillis();

						// Take a nap
						try {
							Thread.sleep(100); // sleep 100 ms
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Reached only when the load data exists and the engine supports its version.
					// Every other outcome, including an IOException, ends in
					// bookNotSupportedByEngine.
					this.loadSucceeded = true;
				}
			} catch (IOException ioe) {
				// The book is not loaded and will not run.
				ioe.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {

			if (this.loadSucceeded) {

				try {

					// RUN THE FACADE
					TBMFacade.sharedTBMFacade()
							.run();

				} catch (IOException ioe) {
					ioe.printStackTrace();
					bookNotSupportedByEngine();
					return;
				}

				// This shows the bands on android.
				ebookWindow = TBMFacade.sharedTBMFacade()
						.getTbookView();
				// Bands, the promo button and the options menu are added only when the book view
				// holds exactly one child. That child is cast to the GL surface whose layout size
				// sizes the bands.
				if (ebookWindow != null && ebookWindow.getChildCount() == 1) {
					CCGLSurfaceView ccsupa = (CCGLSurfaceView) ebookWindow.getChildAt(0);
					CGSize size = CGSize.make(ccsupa.getLayoutParams().width, ccsupa.getLayoutParams().height);
					BandEffects.showBands(PTBaseAppDelegate.this,
							getBandsResource(),
							ebookWindow,
							size.getWidth(),
							size.getHeight(),
							isFullScreen());

					initMoreTouchyBooks(ebookWindow);
					initOptionsMenu(ebookWindow, isDemo());
				}

				if (PTBaseAppDelegate.this.dialogSplash != null && PTBaseAppDelegate.this.dialogSplash.getDialog() != null) {
					// Fades out the splash found by its id on the first splash dialog. The exit
					// splash is never stored in dialogSplash, so it is never faded here.
					alphaOutSplash(PTBaseAppDelegate.this.dialogSplash.getDialog().findViewById(ConstantAndroid.IMAGE_VIEW_SPLASH));
				}
			} else {
				// Any failed load ends here; by default the process is exited.
				bookNotSupportedByEngine();
			}
		}

		/**
		 * Read the metadata and load files and store them in properties:
		 * metadataData and ebookData (respectively).
		 * 
		 * @param res
		 *            - Location of the resources.
		 * @throws IOException
		 *             - if the app is unable to read the files.
		 * 
		 */
		protected void readBookFiles(ITBMFacade.LocationResources res) throws IOException {

			TBMFacade facade = TBMFacade.sharedTBMFacade();

			// The demo first tries its own load file. If that cannot be read, it uses the full
			// load file and appends the buy scene at the end.
			if (isDemo()) {
				try {
					this.ebookData = facade.readData(TBOOK_DEMO_LOAD_FILE, res);
				} catch (IOException ioe) {
					this.ebookData = null;
				}

				// Metadata is optional. A failed read is logged and leaves metadataData null, and
				// the menu merge then returns early.
				try {
					this.metadataData = facade.readData(TBOOK_METADATA_FILE, res);
				} catch (Exception e) {
					Log.e(this.getClass().getSimpleName(), "MetadataFile no existe o da algún error en la lectura");
				}

				// Disable the games on the demo.
				if (this.metadataData != null) {

					HashMap<String, Object> features = (HashMap<String, Object>) this.metadataData.get(TBOOK_METADATA_FEATURES_KEY);
					Boolean modGamesFeature = features != null ? (Boolean) features.get(TBOOK_METADATA_FEATURES_HAS_GAMES_KEY) : null;

					// The demo always has games turned off in its metadata, whatever the full book
					// declares.
					if (Boolean.TRUE.equals(modGamesFeature))
						features.put(TBOOK_METADATA_FEATURES_HAS_GAMES_KEY, false);
				}

				if (this.ebookData != null) {

					HashMap<String, Object> scenes = (HashMap<String, Object>) this.ebookData.get(KEY_SCENES_DATA);
				}

				if (this.ebookData == null) {

					this.ebookData = facade.readData(TBOOK_LOAD_FILE, res);

					// Append the last scene of the demo.
					HashMap<String, Object> demoScene = loadBuyDemoScene();
					HashMap<String, Object> scenes = (HashMap<String, Object>) this.ebookData.get(KEY_SCENES_DATA);

					// Only the DEMO_LAST_SCENE_NAME entry from the buy-demo plist is copied into
					// the book's scenes.
					scenes.put(DEMO_LAST_SCENE_NAME, demoScene.get(DEMO_LAST_SCENE_NAME));
				}
			} else {

				// Unlike the metadata read, a failure here propagates and leaves loadSucceeded
				// false.
				this.ebookData = facade.readData(TBOOK_LOAD_FILE, res);

				try {
					this.metadataData = facade.readData(TBOOK_METADATA_FILE, res);
				} catch (Exception e) {
					Log.e(this.getClass().getSimpleName(), "MetadataFile no existe o da algún error en la lectura");
				}
			}
		}

		/**
		 * Merge the menu into the ebook data when the motor version of the read
		 * ebook is missing or at least the minimum menu version.
		 * 
		 * @throws IOException
		 */
		protected void mergeMenuIntoScenes() throws IOException {

			// If there's not data don't try, if there's an old motor version
			// don't try either.
			TBMFacade facade = TBMFacade.sharedTBMFacade();
			String ebookVersion = (String) this.ebookData.get(KEY_MOTOR_VERSION);

			// A book without a motorVersion key gets the menu; a book older than
			// TBOOK_MENU_EBOOK_MIN_VERSION returns without changes.
			if (ebookVersion != null) {
				if (facade.compareVersion(ebookVersion, TBOOK_MENU_EBOOK_MIN_VERSION) == false) {
					return;
				}
			}

			// Check metadata data. It must not be null.
			if (this.metadataData == null) {
				return;
			}

			// Get necessary references. The menu might be null.
			HashMap<String, Object> scenes = (HashMap<String, Object>) this.ebookData.get(KEY_SCENES_DATA);
			HashMap<String, Object> games = (HashMap<String, Object>) ebookData.get(KEY_SCENES_GAMES);
			HashMap<String, Object> menuData = getPublicationMenuData();
			HashMap<String, Object> menuScenes = (HashMap<String, Object>) menuData.get(KEY_SCENES_DATA);
			String[] sceneNames = null;

			// Check the previous scenes.
			if (scenes != null) {
				// The TreeMap sorts scene names, so sceneNames[0] is the alphabetically first
				// scene; for example, "s00_cover" comes before "s01_intro".
				TreeMap<String, Object> treeMap = new TreeMap<String, Object>(scenes);
				Set<String> set = treeMap.keySet();
				sceneNames = set.toArray(new String[set.size()]);
			}

			// Create new dictionary to set in the ebookData.
			else {
				scenes = new HashMap<String, Object>();
			}

			// Add the menu.
			String menuTemplate = (String) this.metadataData.get(KEY_MAIN_MENU_TEMPLATE);
			String selectionSceneName = (String) this.metadataData.get(KEY_PLAY_MODE_SELECTION_SCENE);

			if (menuTemplate != null) {

				// Use the first scene if scene-selection is not specified.
				if ((selectionSceneName == null || selectionSceneName.equals("")) && sceneNames != null) {
					// Applies only when the metadata names no selection scene and the book already
					// has scenes.
					selectionSceneName = sceneNames[0];
				}

				// Add the scene to the scene data.
				// Remove sprites based on features.
				HashMap<String, Object> menuScene = (HashMap<String, Object>) menuScenes.get(menuTemplate);
				removeDisabledSprites(menuScene);
				// The menu scene is stored under the selection scene name and replaces any book
				// scene already stored under that name.
				scenes.put(selectionSceneName, menuScene);

				// Update the book scenes.
				this.ebookData.put(KEY_SCENES_DATA, scenes);
			}

			// Append the games into the games array.
			Set<String> keysSet = menuScenes.keySet();
			String[] allMenuScenes = keysSet.toArray(new String[keysSet.size()]);
			if (games != null && menuTemplate != null) {

				// Every menu scene except the chosen template is added to the book's games.
				// Nothing is added when the book has no games dictionary or no template.
				for (String key : allMenuScenes) {
					if (!menuTemplate.equalsIgnoreCase(key)) {
						games.put(key, menuScenes.get(key));
					}
				}
			}

			// Update the book games.
			this.ebookData.put(KEY_SCENES_GAMES, games);
		}

		private HashMap<String, Object> loadBuyDemoScene() throws IOException {

			HashMap<String, Object> demoData = null;

			String systemDevice = getActualSystem();
			// Only "iPhone" and "iPad" have a buy scene; any other system returns null.
			if (getActualSystem().equals("iPhone")) {

				if (isAdsEnabled()) {
					demoData = PlistParser.parse(context.getResources().openRawResource(R.raw.buy_demo_scene_sd_ads));
				} else {
					demoData = PlistParser.parse(context.getResources().openRawResource(R.raw.buy_demo_sd_scene));
				}
			} else if (getActualSystem().equals("iPad")) {

				if (isAdsEnabled()) {
					demoData = PlistParser.parse(context.getResources().openRawResource(R.raw.buy_demo_scene_hd_ads));
				} else {
					demoData = PlistParser.parse(context.getResources().openRawResource(R.raw.buy_demo_hd_scene));
				}
			}

			return demoData;
		}

		/**
		 * Removes disabled sprites based on the features from metadata.
		 */
		private void removeDisabledSprites(HashMap<String, Object> menuData) {
			// Remove games sprites if not enabled.
			if (metadataData != null) {

				HashMap<String, Object> features = (HashMap<String, Object>) this.metadataData.get(TBOOK_METADATA_FEATURES_KEY);

				// Remove games if not present or not enabled.
				Boolean modGamesFeature;
				// A missing feature flag counts as disabled, so the matching menu sprites are
				// removed.
				if (features != null && features.containsKey(TBOOK_METADATA_FEATURES_HAS_GAMES_KEY))
					modGamesFeature = (Boolean) features.get(TBOOK_METADATA_FEATURES_HAS_GAMES_KEY);
				else
					modGamesFeature = false;

				if (!modGamesFeature && menuData != null) {
					HashMap<String, Object> sprites = (HashMap<String, Object>) menuData.get(KEY_SCENES_SPRITES);

					if (sprites != null) {
						sprites.remove(KEY_SCENES_GAMES);
						sprites.remove(KEY_SCENES_GAMES_TOUCH);
					}
				}

				// Remove autoplay if not present or not enabled.
				Boolean modAutoplayFeature;
				// Same rule as for games: autoplay sprites stay only when hasAutoplay is present
				// and true.
				if (features != null && features.containsKey(TBOOK_METADATA_FEATURES_HAS_AUTOPLAY))
					modAutoplayFeature = (Boolean) features.get(TBOOK_METADATA_FEATURES_HAS_AUTOPLAY);
				else
					modAutoplayFeature = false;

				if (!modAutoplayFeature && menuData != null) {
					HashMap<String, Object> sprites = (HashMap<String, Object>) menuData.get(KEY_SCENES_SPRITES);

					if (sprites != null) {
						sprites.remove(KEY_SCENES_AUTOPLAY);
						sprites.remove(KEY_SCENES_AUTOPLAY_TOUCH);
					}
				}
			}
		}
	}

	/**
	 * Starts the exit task once the exit splash is shown.
	 */
	public class ExitShowListener implements DialogInterface.OnShowListener {

		private Activity activity;

		public ExitShowListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onShow(DialogInterface dialog) {
			// The exit work starts only once the exit splash is visible, so the splash covers the
			// teardown.
			new ExitTask(this.activity).execute();
		}

	}

	/**
	 * Ends the book and finishes the activity.
	 */
	protected class ExitTask extends AsyncTask<Void, Void, Void> {

		private Activity activity = null;

		public ExitTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The book is paused before the worker ends it, so its frames leave the sound lists alone.
			TBMFacade.sharedTBMFacade().pause();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs on a worker thread. The facade is ended and the texture cache purged before the
			// subclass's own exit work.
			TBMFacade.sharedTBMFacade().end();

			// Purge the texture cache.
			CCTextureCache.purgeSharedTextureCache();

			// Code for running on background that might take some time on exit.
			runProcessOnBackgroundDuringExit();

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			// endTime is only 10 ms ahead, so the loop checks once, sleeps 100 ms, and exits. The
			// main thread is held about 100 ms before the dialogs are dismissed.
			long currentTime = Calendar.getInstance().getTimeInMillis();
			final int timeToWait = 10; // 10 milliseconds.
			final long endTime = currentTime + timeToWait;

			// Wait for time to overcome.
			while (currentTime < endTime) {

				// Get the new time.
				currentTime = Calendar.getInstance().getTimeInMillis();

				// Take a nap ...
				try {
					Thread.sleep(100); // sleep 100 ms
				} catch (InterruptedException iee) {
					iee.printStackTrace();
				}
			}

			// Reached only after the wait above; failures while dismissing are swallowed so that
			// finish() below still runs.
			try {
				// Dismiss any dialog pending.
				dismissCustomDialogs();
			} catch (Exception e) {
			}

			if (this.activity != null) {
				this.activity.finish();
			}
		}
	}

	/**
	 * Work that runs once the book has started: doStartupInBackground off the UI thread, then
	 * onStartupFinished on it. Subclasses add their own steps and call these first.
	 */
	public class StartupTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return doStartupInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onStartupFinished(result);
		}

		protected Void doStartupInBackground(Void... params) {
			return null;
		}

		protected void onStartupFinished(Void result) {}
	}

	public class PushRegistrationTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// Only register if Push is enabled
			if (isPushEnabled()) {
				PushNotifier.sharedInstance().showNotification(PTBaseAppDelegate.this, getPushID(), isPushEnabled(),
						getEmailOfSender(), getSenderID(), PushConfig.notificationType, PushConfig.startType, getPushNotificationIcon(),
						getPushActivityClassName(), "com.gi.pushlibrary.c2dm.C2DMReceiver");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
		}
	}

	// ===========================================================
	// Methods and Functions from super classes or interfaces
	// ===========================================================

	/**
	 * Flag defining whether or not the book layout should take the whole
	 * screen.
	 * 
	 * @return True if should be full screen.
	 */
	protected boolean isFullScreen() {
		return false;
	}

	protected boolean isDemo() {
		return false;
	}

	public void showFullVersion() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getUrlMoreApps()));
		this.startActivity(intent);
	}

	// ===========================================================
	// Methods and Functions from sub-classes
	// ===========================================================

	/**
	 * Gets the menu as multilanguage or device dependent based on builder or
	 * device.
	 * 
	 * @return the menu data
	 * @throws IOException
	 */
	public HashMap<String, Object> getPublicationMenuData() throws IOException {

		// Init data references.
		HashMap<String, Object> menuData = null;
		TBMFacade facade = TBMFacade.sharedTBMFacade();
		String system = checkSystem();

		// Get the correct menu file.
		if (isMultilanguage()) {
			// Any system other than "fromBuilder" or "iPhone" gets the HD menu file; for example,
			// "iPad" reads the HD file.
			if (system.equalsIgnoreCase("fromBuilder"))
				menuData = facade.readData(TBOOK_MENU_FILE_BUILDE_SD_MULTILANGUAGE, ITBMFacade.LocationResources.In_resources);

			else if (system.equalsIgnoreCase("iPhone"))
				menuData = facade.readData(TBOOK_MENU_FILE_MULTILANGUAGE_SD, ITBMFacade.LocationResources.In_resources);

			else
				menuData = facade.readData(TBOOK_MENU_FILE_MULTILANGUAGE_HD, ITBMFacade.LocationResources.In_resources);
		} else {
			if (system.equalsIgnoreCase("fromBuilder"))
				menuData = facade.readData(TBOOK_MENU_FILE_BUILDE_SD, ITBMFacade.LocationResources.In_resources);

			else if (system.equalsIgnoreCase("iPhone"))
				menuData = facade.readData(TBOOK_MENU_FILE_SD, ITBMFacade.LocationResources.In_resources);

			else
				menuData = facade.readData(TBOOK_MENU_FILE_HD, ITBMFacade.LocationResources.In_resources);
		}

		return menuData;
	}

	/**
	 * Checks what kind of system is loading. This works as the builder flag.
	 * 
	 * @return the system name
	 */
	protected String checkSystem() {

		// Check what builder save.
		String system = getActualSystem();
		TBMFacade facade = TBMFacade.sharedTBMFacade();
		Object object = facade.getEbookFile()
				.get("fromBuilder");
		if (object != null) {
			try {
				Boolean fromBuilder = (Boolean) object;
				// "fromBuilder" replaces the system only on iPhone with a true flag. A non-Boolean
				// value is ignored and the actual system is kept.
				if (getActualSystem()
						.equals("iPhone") && fromBuilder) {
					system = "fromBuilder";
				}
			} catch (ClassCastException cce) {
				// If the value is not a boolean keep the actual system.
			}
		}
		return system;
	}

	public void resumingActions(boolean hasFocus) {
		// Losing focus leaves isPaused unchanged; only gaining focus clears it.
		if (hasFocus)
			isPaused = false;

		baseTouchybooksWindowsFocusChanged(hasFocus);

	}

	public void stopActions() {
		if (!isOnExit) {
			TBMFacade.sharedTBMFacade()
					.pause();
			isPaused = true;
		}
	}

	protected void moreApps() {
		// Add reference to the Weburl for more apps.
		if (hasMoreApps()) {
			// The config download runs on its own thread, so onCreate does not wait on the
			// network.
			new MoreAppsUrlThread().start();
		}
	}

	/**
	 * Provides the resource id for the main splash of the app.
	 * 
	 * @return the splash drawable id
	 */
	protected int getSplashResourceId() {
		return R.drawable.splash;
	}

	private void alphaOutSplash(View splash) {

		// Fading out animation.
		Animation fadeOut = new AlphaAnimation(1.f, 0.f);
		// The splash stays fully visible for 1 s and then fades over 1 s. fillAfter keeps it
		// transparent until the listener removes it.
		fadeOut.setStartOffset(1000);
		fadeOut.setDuration(1000);
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new SplashAnimationListener(splash));

		// Once fading starts, the splash stops taking clicks and focus.
		splash.setClickable(false);
		splash.setFocusable(false);
		splash.startAnimation(fadeOut);
	}

	/**
	 * Inits the button for More Touchy Books, sized relative to the given
	 * view.
	 */
	public void initMoreTouchyBooks(ViewGroup iv) {

		// Add the button only when there are more apps.
		if (hasMoreApps()) {

			String system = getActualSystem();
			ImageView button = new ImageView(PTBaseAppDelegate.this);
			int promotionalHeight = 0;
			int promotionalWidth = 0;
			button.setScaleType(ImageView.ScaleType.FIT_START);
			button.setClickable(true);

			if (system.equalsIgnoreCase("iPhone")) {

				// Rules of 3.
				promotionalWidth = (iv.getRight() - iv.getLeft()) * WIDTH_IPHONE_PROMOTIONAL_BOOK / 480;
				promotionalHeight = (iv.getBottom() - iv.getTop()) * HEIGHT_IPHONE_PROMOTIONAL_BOOK / 320;
			} else if (system.equalsIgnoreCase("iPad")) {

				// iPad reference is 1024x768. A 2048x1536 view gives 2048*160/1024 = 320 wide and
				// 1536*131/768 = 262 high.
				promotionalWidth = (iv.getRight() - iv.getLeft()) * WIDTH_IPAD_PROMOTIONAL_BOOK / 1024;
				promotionalHeight = (iv.getBottom() - iv.getTop()) * HEIGHT_IPAD_PROMOTIONAL_BOOK / 768;
			}

			// Set resource immediately without matrix.
			button.setImageResource(R.drawable.ico_promotional);
			// For any system other than iPhone or iPad, both sizes stay 0 and the button takes no
			// space.
			button.setLayoutParams(new FrameLayout.LayoutParams(promotionalWidth, promotionalHeight));

			// Place the button at the top left corner of the view.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
			// FrameLayout.LayoutParams extends MarginLayoutParams, so the cast holds. The margins
			// pin the button to the view's top-left corner within its parent.
			lp.setMargins(iv.getLeft(), iv.getTop(), 0, 0);

			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showCustomDialog(ALERT_DIALOG_MORE_TOUCHY_BOOKS);
				}
			});

			iv.addView(button);
		}
	}

	protected OptionsMenuButton instanceOfTouchyBooksMenu(boolean isDemo) {
		return new OptionsMenuButton(this, getOptionsMenuClass(), getPublicationIdForOptionsMenu(),
				getExternalStoragePathForOptionsMenu(), isDemo, hasMenuOptionRate());
	}

	protected void initOptionsMenu(TBMTBookView bookView, boolean isDemo) {

		// This just happened once.
		if (this.touchyBooksMenu == null)
			touchyBooksMenu = instanceOfTouchyBooksMenu(isDemo);

		// Add the menu if needed.
		if (isOptionsMenuEnabled())
			addSelnoDorMenu(bookView);

		// Add remove ads menu.
		if (isRemoveAdsMenuEnabled() && this.touchyBooksMenu != null) {
			String system = getActualSystem();

			// The remove-ads button uses the same 480x320 and 1024x768 reference sizes as the
			// promo button. Other systems get none.
			if (system.equalsIgnoreCase("iPhone"))
				this.touchyBooksMenu.addRemoveAdsButton(bookView, true, 480, 320);

			else if (system.equalsIgnoreCase("iPad"))
				this.touchyBooksMenu.addRemoveAdsButton(bookView, false, 1024, 768);

		}
	}

	protected void addSelnoDorMenu(TBMTBookView bookView) {

		if (touchyBooksMenu != null) {
			String system = getActualSystem();

			if (system.equalsIgnoreCase("iPhone"))
				touchyBooksMenu.addOptionsButton(bookView, true, 480, 320);
			else if (system.equalsIgnoreCase("iPad"))
				touchyBooksMenu.addOptionsButton(bookView, false, 1024, 768);
		}
	}

	protected void keepScreenOn(boolean keepOn) {
		if (keepOn)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	protected Long getPublicationIdForOptionsMenu() {
		return new Long(-1L);
	}

	protected String getExternalStoragePathForOptionsMenu() {
		return "";
	}

	protected void clearMemoryOnRunningBook() {}

	protected String getUrlConfig() {
		// For example, package "com.tb.book" and version "3" give URL_S3_CONFIG_FOLDER +
		// "config_com.tb.book_3.json".
		return URL_S3_CONFIG_FOLDER + "config_" + getPackage() + "_" + getVersion() + ".json";
	}

	protected String getPackage() {
		return getPackageName();
	}

	protected boolean isAdsBannerEnabled() {
		return isAdsEnabled();
	}

	protected boolean isAdsInterstitialEnabled() {
		return isAdsEnabled();
	}

	protected boolean isAdsInterstitialEnabledOnBackMenu() {
		return isAdsEnabled();
	}

	protected boolean isRemoveAdsMenuEnabled() {
		return false;
	}

	protected void onResumeTouchyBooksBase() {

		isPaused = false;
		onWindowFocusChanged(true);
	}

	protected void onPauseBase() {

		if (!isOnExit) {
			TBMFacade.sharedTBMFacade()
					.pause();
			isPaused = true;
		}
	}

	protected void baseTouchybooksWindowsFocusChanged(boolean hasFocus) {

		// Resumes and resets scenes only when the book view is ready and neither the exit dialog
		// nor the 'More Touchy Books' dialog is on screen. A fragment whose getDialog() is null
		// counts as not showing.
		if (hasFocus && TBMFacade.sharedTBMFacade()
				.getTbookViewReady()
				&& (this.dialogExit == null || this.dialogExit != null && this.dialogExit.getDialog() == null)
				&& (this.dialogMoreTouchyBooks == null || this.dialogMoreTouchyBooks != null && this.dialogMoreTouchyBooks.getDialog() == null)) {

			// isPaused is cleared by onResumeTouchyBooksBase and resumingActions. When it is still
			// set, only the scene reset below may run.
			if (!isPaused) {
				TBMFacade.sharedTBMFacade()
						.resume();
			}

			// passedOnStart is true only between onStart and onPostResume. The guard can therefore
			// tell a resume that follows a fresh start from one that does not.
			if (DialogGuard.getInstance().canShowDialog(PTBaseAppDelegate.this, passedOnStart))
				TBMFacade.sharedTBMFacade()
						.resetScenesOnResume();
		}
	}

	/**
	 * Override this method to provide specfic dialog for unsupported books. The
	 * implementer should call {@link #exitRoutine()} to finish the task.
	 * 
	 */
	protected Dialog createUnsupportedVersionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The positive button opens getUrlMoreApps and then exits. The negative button only exits,
		// and the dialog cannot be cancelled.
		builder.setMessage(getString(R.string.updateClient)
				+ "\n" + getString(R.string.updateAvailableMessage))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.capital_yes), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// LAUNCH URL ON BROWSER
						Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getUrlMoreApps()));
						startActivity(i);
						exitRoutine();
					}
				})

				.setNegativeButton(getString(R.string.capital_no), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						exitRoutine();
					}
				});

		return builder.create();
	}

	/**
	 * Gets the drawable bands to overlay the ebook in the proper resolution;
	 * 
	 * @return the bands resource
	 */
	protected BackgroundBands getBandsResource() {

		return new BackgroundBands();
	}

	/**
	 * Called when the book is not supported by this version of the engine.
	 */
	protected void bookNotSupportedByEngine() {
		// Ends the whole process with status 0. No dialog is shown and exitRoutine is not called.
		System.exit(0);
	}

	protected void runOwnProcessAfterAnimation() {

		// Register for push notifications. This already checks the boolean
		// isPushEnabled
		new PushRegistrationTask().execute();
	}

	/**
	 * Removes the splash when its fade out ends.
	 */
	private class SplashAnimationListener implements Animation.AnimationListener {

		private View splash = null;

		public SplashAnimationListener(View splash) {
			this.splash = splash;
		}

		public void onAnimationEnd(Animation animation) {

			ViewGroup parent = (ViewGroup) splash.getParent();
			parent.removeView(splash);
			splash = null;
			// The recycle listener is attached before dismissing, so the splash bitmap is recycled
			// only once the dialog is gone. A later createDialogSplash then decodes a fresh one.
			dialogSplash.getDialog().setOnDismissListener(new RecycleOnDismissListener());

			dismissCustomDialogs();

			// Push registration starts only after the opening splash has faded, not during
			// onCreate.
			runOwnProcessAfterAnimation();
		}

		public void onAnimationRepeat(Animation animation) {}

		public void onAnimationStart(Animation animation) {}
	}

	@SuppressLint("NewApi")
	private class MoreTouchyBooksShowListener implements DialogInterface.OnShowListener {

		/**
		 * Sets the button images by device and system language once the dialog
		 * is shown.
		 */
		@Override
		public void onShow(DialogInterface dialog) {
			ImageView ivMasTouchyBooks = (ImageView) dialogMoreTouchyBooks.getDialog()
					.findViewById(R.id.ImageViewMasTouchy);
			ImageView ivVolverAlCuento = (ImageView) dialogMoreTouchyBooks.getDialog()
					.findViewById(R.id.imageViewVolverAlCuento);
			// Only ES, DE, FR and IT have their own images; every other language gets the EN
			// buttons. Systems other than iPhone or iPad keep the layout's images.
			String language = DeviceUtils.getSystemLanguage();

			// Change of image if the system is an ipad or an iphone or ipod.
			if (getActualSystem()
					.equals("iPhone")) {

				if (language.equalsIgnoreCase("ES")) {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_sd_es);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_sd_es);
				} else if (language.equalsIgnoreCase("DE")) {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_sd_de);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_sd_de);
				} else if (language.equalsIgnoreCase("FR")) {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_sd_fr);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_sd_fr);
				} else if (language.equalsIgnoreCase("IT")) {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_sd_it);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_sd_it);
				} else {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_sd_en);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_sd_en);
				}
			} else if (getActualSystem()
					.equals("iPad")) {

				if (language.equalsIgnoreCase("ES")) {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_hd_es);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_hd_es);
				} else if (language.equalsIgnoreCase("DE")) {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_hd_de);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_hd_de);
				} else if (language.equalsIgnoreCase("FR")) {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_hd_fr);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_hd_fr);
				} else if (language.equalsIgnoreCase("IT")) {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_hd_it);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_hd_it);
				} else {
					ivMasTouchyBooks.setImageResource(R.drawable.boton_mas_touchy_hd_en);
					ivVolverAlCuento.setImageResource(R.drawable.boton_volver_al_cuento_hd_en);
				}
			}
		}
	}

	// ------------------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------------------------------------------------------------------
	// Private classes
	// ------------------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Listener used when the user selects an option of the exit dialog.
	 * 
	 */
	private class ExitDialogClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == getDialogExitLinearLayoutYesId()) {
				// Dismiss any dialog pending.
				dismissCustomDialogs();
				// Set before exitRoutine so that onPause and stopActions skip pausing the facade
				// while the book is shutting down.
				isOnExit = true;
				exitRoutine();
			} else {
				TBMFacade.sharedTBMFacade()
						.resume();
				dismissCustomDialogs();
			}
		}
	}

	/**
	 * Downloads the URL for 'More Touchy Books'.
	 */
	private class MoreAppsUrlThread extends Thread {

		@Override
		public void run() {
			super.run();

			PTBaseAppDelegate.url_more_apps = fetchMoreAppsUrl();
		}

		private String fetchMoreAppsUrl() {

			String url = null;

			try {

				// Get the config file.
				JSONObject jsonObject = (JSONObject) RemoteJsonFetcher
						.fetchJson(getUrlFileMoreApps(), "UTF-8", false);
				// A failed download or a missing "url_more_apps" key leaves the static URL null.
				// The dialog button then falls back to getUrlMoreApps.
				url = jsonObject.getString("url_more_apps");
			} catch (Exception e) {
				e.printStackTrace();
				url = null;
			}

			return url;
		}
	}

	/**
	 * Handles the buttons of the 'More Touchy Books' dialog.
	 */
	private class MoreTouchyBooksClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.LinearLayoutDialogIrAMasTouchy) {
				try {

					String urlToAccess = null;

					if (url_more_apps != null) {
						urlToAccess = url_more_apps;
					} else {
						urlToAccess = getUrlMoreApps();
					}

					// A null or empty URL does nothing. Any error raised while opening the link is
					// caught and printed.
					if (urlToAccess != null && !urlToAccess.equals("")) {

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToAccess));
						startActivity(intent);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} else {
				// Any button other than 'More Touchy Books' slides the dialog out and resumes the
				// book.
				setMoreTouchyBooksAnimationExit();
			}
		}
	}

	/**
	 * Recycles the splash bitmap when the splash dialog is dismissed.
	 */
	private class RecycleOnDismissListener implements DialogInterface.OnDismissListener {

		@Override
		public void onDismiss(DialogInterface dialog) {

			recycleViewOnAnimationEnd();
		}
	}

	/**
	 * Plays the Out animation of the MoreTouchyBooks dialog and removes the
	 * dialog after the animation ends.
	 * 
	 */
	private void setMoreTouchyBooksAnimationExit() {

		if (dialogMoreTouchyBooks != null) {
			// Slides the dialog down by its own height over 350 ms. The dialog is dismissed and
			// the book resumed when the slide ends.
			Animation scaleToSmall =
					new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 1);
			scaleToSmall.setDuration(350);
			scaleToSmall.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {}

				@Override
				public void onAnimationRepeat(Animation animation) {}

				@Override
				public void onAnimationEnd(Animation animation) {
					dismissCustomDialogs();
					TBMFacade.sharedTBMFacade().resume();
				}
			});
			dialogMoreTouchyBooks.getDialog()
					.findViewById(R.id.linearLayoutPpalMoreTouchy)
					.startAnimation(scaleToSmall);
		} else {
			// With no dialog to animate, the book resumes at once.
			TBMFacade.sharedTBMFacade().resume();
		}
	}
}

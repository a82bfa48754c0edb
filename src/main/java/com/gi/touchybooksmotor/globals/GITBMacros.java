/*
 * Holds engine-wide values as mutable public statics, read wherever the engine needs them. They
 * cover version strings, limits, touch thresholds, sound name prefixes, read-mode names and the
 * predefined action names, plus a lookup helper for those action names.
 */
package com.gi.touchybooksmotor.globals;

// Static Methods and Application Wide Variable
@SuppressWarnings("unused")
public class GITBMacros {
	public static int GITB_MAX_INT_VALUE = Integer.MAX_VALUE;
	public static float GITB_MAX_FLOAT_VALUE = 2147483647f;
	/**
	 * Read by TBMMetadataManager.engineComparableVersion and engineVersion; "1.11" compares as
	 * 11100.
	 */
	public static String GITB_ENGINE_VERSION = "1.11";
	public static String GITB_ENGINE_VERSION_BUILDER = "1.11";
	public static String GITB_AKA_VERSION = "Kermit";
	public static int GITB_MAX_PAGES_FOR_SAMPLES = 4;
	public static String GITB_BUY_FULL_VERSION_SCENE_NAME = "s01_buy_demo";
	public static String GITB_BUY_FULL_VERSION_SCENE_FILE = "buy_demo_scene.plist";
	public static String[] GITB_SUPPORTED_IMAGE_EXTENSIONS = {"png", "bmp", "tiff", "jpg", "jpeg", "pvr", "gif"};
	public static int GITB_DEFAULT_SPRITESHEET_CAPACITY = 30;
	public static Float GITB_DEFAULT_SCENSE_TRANSITION_TIME = 0.5f;
	public static int GITB_ACTOR_DEFAULT_INTERACTION_GROUP = 1;
	public static float GITB_MAX_DRAG_DURATION = 0.01f;
	public static float GITB_MAX_TAP_DURATION = 0.5f;
	public static float GITB_TAP_ALLOWED_X_DISPLACEMENT = 8f;
	public static float GITB_TAP_ALLOWED_Y_DISPLACEMENT = 8f;
	public static String GITB_FX_PREFIX = "fx_";
	public static String GITB_VOICE_PREFIX = "voice_";
	public static String GITB_MUSIC_PREFIX = "music_";
	public static int GITB_DEFAULT_SOUND_FADE_INTERVAL = 1;
	public static String GITB_READ_AUTOPLAY = "read_autoplay";
	public static String GITB_READ_IT_FOR_ME = "read_it_for_me";
	public static String GITB_READ_IT_MYSELF = "read_it_myself";		
	public static String GITB_TXTMNG_DEF_TRANSITION = "CCFadeTransition";
	public static String GITB_TXTMNG_DEF_TRANSITION_TIME = "0.2";
	public static String GITB_DEFAULT_STATE = "default";
	public static String[] GITB_PREDEFINED_ACTIONS = {"enter", "touch", "dragBegin", "dragging", "drop", "shakeStart", "shakeEnd", "onManageIn", "onManageOut"};
	public static float GITB_HIGHLIGHT_WAIT_TIME = 10f;
	/**
	 * Case-insensitive match against GITB_PREDEFINED_ACTIONS that stops at the first hit, so
	 * "Touch" gives true and "tap" false; encodedName must not be null, since equalsIgnoreCase is
	 * called on it.
	 */
	public static boolean GITB_IS_PREDEFINED_ACTION(String encodedName) {
		boolean res = false;
		for (String predefinedName:GITB_PREDEFINED_ACTIONS) {
			res = encodedName.equalsIgnoreCase(predefinedName);
			if (res) {break;}
		}
		return res;
	}
}

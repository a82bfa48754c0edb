/*
 * Fixed values shared by the rest of the program: lowercase configuration keys, "CC"-prefixed type
 * names that often pair with those keys, event and input names, two width and height pairs, and a
 * few timing and display switches. The class has no methods and no instance state, so every value
 * is read statically and none of them changes at run time. Most fields are primitive or String
 * constants, which the Java compiler copies into each class that reads them, so an edited value
 * reaches those classes only after they are recompiled too. Several fields share one text value,
 * so string comparisons cannot tell those fields apart.
 */
package com.gi.touchybooksmotor.globals;

public class ConstantAndroid {
	/* Enums o similares */
	public static final Object			DEFAULT_TEXTURE_PIXEL_FORMAT		= "defaultTexturePixelFormat";	
	public static final Object			DEFAULT_TEXTURE_ALPHA_PIXEL_FORMAT	= "defaultTextureAlphaPixelFormat";	
	public static final Object			ZMAX								= "zMax";
	/* Numericos */
	public static final long			TIME_MIN_SHOW_SPLASH				= 10l;
	/* Imagenes */
	public final static int				WIDTH_IPAD							= 1024;
	public final static int				HEIGHT_IPAD							= 768;
	public final static int				WIDTH_IPHONE						= 480;
	public final static int				HEIGHT_IPHONE						= 320;

	public final static int				IMAGE_VIEW_BANDAS					= 69;
	public final static int				IMAGE_VIEW_SPLASH					= 75;
	/* Strings */
	public static final String			TEXTURE_PIXEL_FORMAT				= "texturePixelFormat";

	/**
	 * The type names from here down to CCTEXT are private, so other classes cannot read them
	 * through this class.
	 */
	private final static String			CCACTOR								= "CCActor";

	private static final String			CCCOUNTER							= "CCCounter";
	private static final String			CCPARTICLE							= "CCParticle";

	/**
	 * The same text, "CCSpriteSheet", is also held by the public CC_SPRITE_SHEET further down,
	 * which is the copy other classes can reach.
	 */
	private static final String			CCSPRITE_SHEET						= "CCSpriteSheet";

	private static final String			CCTEXT								= "CCText";

	/* Particle System Names */
	public static final String			CCZINDEX_CHANGE						= "CCZIndexChange";
	public static final String			CCHIGH_LIGHT						= "CCHighLight";
	public static final String			CCPARTICLE_CHANGE					= "CCParticleChange";
	public static final String			CCPARTICLE_START					= "CCParticleStart";
	public static final String			CCPARTICLE_STOP						= "CCParticleStop";
	
	/* Counter Actions */
	public static final String			ACTION_COUNTER_COUNT_CHANGED		= "countChanged";
	public static final String			ACTION_COUNTER_MAX_COUNT_REACHED	= "maxCountReached";
	public static final String			ACTION_COUNTER_MIN_COUNT_REACHED	= "minCountReached";
	public static final String			ACTION_COUNTER_RESET				= "reset";
	public static final String			ACTION_COUNTER_DECREMENT			= "decrement";
	public static final String			ACTION_COUNTER_INCREMENT			= "increment";

	/* Motor Actions */
	public static final String			ACTION_ON_MANAGE_IN					= "onManageIn";
	public static final String			ACTION_ON_MANAGE_OUT				= "onManageOut";
	public static final String			ACTION_ON_ENTER						= "enter";
	public static final String			ACTION_ON_SHAKE_START				= "shakeStart";
	public static final String			ACTION_ON_SHAKE_END					= "shakeEnd";
	/**
	 * Holds the same text, "touch", as TOUCH further down.
	 */
	public static final String			ACTION_ON_TOUCH						= "touch";
	public static final String			ACTION_ON_DRAG_BEGIN				= "dragBegin";
	public static final String			ACTION_ON_DRAGGING					= "dragging";
	/**
	 * Holds the same text, "dropEnd", as DROP_END, but differs from ACTION_ON_DROP ("drop") and
	 * from the type name CCDROP_END ("CCDropEnd").
	 */
	public static final String			ACTION_ON_DROP_END					= "dropEnd";
	public static final String			ACTION_ON_DROP						= "drop";
	public static final String			ACTION_SELECT						= "select";
	public static final String			ACTION_DESELECT						= "deselect";
	/**
	 * The value uses an underscore, unlike the camel-case names above it, so it must be matched
	 * exactly as written.
	 */
	public static final String			ACTION_REMOVE_ACTION				= "remove_action";

	/* CCReferencias para los datos del TB */

	public static final String			CCGOTO_SCENE						= "CCGotoScene";
	public static final String			CCSCENE								= "CCScene";
	public static final String			CCNAVIGABLE_SCENE					= "CCNavigableScene";
	public static final String			CCCHANGE_STATE						= "CCChangeState";
	public static final String			CCCALL_FUNC							= "CCCallFunc";
	public static final String			CCGO_TO_NEXT_SCENE					= "CCGoToNextScene";
	public static final String			CCGO_TO_PREV_SCENE					= "CCGoToPrevScene";
	public static final String			CCPUSH_SCENE						= "CCPushScene";
	public static final String			CCPOP_SCENE							= "CCPopScene";
	/**
	 * The field name is singular, but its value "CCPopAllScenes" is plural. Matching goes by the
	 * value, so the text in the data must use the plural form.
	 */
	public static final String			CCPOP_ALL_SCENE						= "CCPopAllScenes";

	public static final String			CCEASE								= "CCEase";
	public static final String			CCEASE_ELASTIC						= "CCEaseElastic";

	public static final String			CCANIMATE							= "CCAnimate";

	public static final String			CCANIMATE_ACTOR						= "CCAnimateActor";

	public static final String			CCFADE								= "CCFade";
	public static final String			CCMOVE								= "CCMove";
	public static final String			CCPROPERTY_ACTION					= "CCPropertyAction";
	public static final String			CCROTATE							= "CCRotate";
	public static final String			CCSCALE								= "CCScale";
	public static final String			CCBEZIER							= "CCBezier";

	public static final String			CCDELAY_TIME						= "CCDelayTime";
	public static final String			CCREPEAT							= "CCRepeat";
	public static final String			CCREPEAT_FOREVER					= "CCRepeatForever";

	public static final String			CCSEQUENCE							= "CCSequence";
	public static final String			CCSPAWN								= "CCSpawn";

	public static final String			CCREMOVE_ACTOR						= "CCRemoveActor";
	public static final String			CCENABLE_ACTOR						= "CCEnableActor";

	public static final String			CCDROP_END							= "CCDropEnd";

	public static final String			CCCUSTOM_ACTION						= "CCCustomAction";
	public static final String			CCVIBRATE							= "CCVibrate";
	public static final String			CCCHANGE_TEXTURE					= "CCChangeTexture";

	public static final String			CCCHANGE_BGMUSIC					= "CCChangeBGMusic";
	/**
	 * Use this field name as written. Its value, "CCEnableBGMusic", is the "CC" form of
	 * ENABLE_BG_MUSIC ("enableBGMusic").
	 */
	public static final String			CCENABL_EBGMUSIC					= "CCEnableBGMusic";
	public static final String			CCSTOP_ALL_SOUNDS					= "CCStopAllSounds";
	public static final String			CCSTOP_SOUND						= "CCStopSound";
	public static final String			CCSTOP_ANIMATION					= "CCStopAnimation";

	public static final String			CCEASE_RATE_ACTION					= "CCEaseRateAction";

	/* Interface Builder Specific Referencias */
	public static final String			EXTENSION_ON						= "_on";
	/* Referencia de fondo */
	public static final String			BG_COLOR							= "bgColor";
	/* Concatenar precondiciones: Activo */
	public static final String			ACTIVE								= "active";
	/* CCAction / Common: Animacion (id) */
	public static final String			ANIMATIONS							= "animations";
	/* Referencias generales de actores */
	public static final String			ANIMATE_ACTOR						= "animateActor";
	/* Coordinate system. */
	public static final String			COORDINATE_SYSTEM					= "coordinateSystem";

	public static final String			DRAG_AREA							= "dragArea";

	/**
	 * Same text as ACTION_ON_DROP_END, so a string check cannot tell whether the key or the motor
	 * action was meant.
	 */
	public static final String			DROP_END							= "dropEnd";

	public static final String			ENABLE_ACTOR						= "enableActor";
	public static final String			REMOVE_ACTOR						= "removeActor";
	public static final String			ANCHOR								= "anchor";
	public static final String			ANCHOR_POINT						= "anchorPoint";
	/* Prefecence / Common: Ir a escena */
	public static final String			NEXT_SCENE							= "nextScene";
	public static final String			NEXT_PAGE_IMAGE						= "nextPageImage";
	/* Prefecence / Common: Ir a la escena anterior */
	public static final String			PREV_SCENE							= "prevScene";
	/* Prefecence / Common: Imagen de flecha izquierda */
	public static final String			PREV_PAGE_IMAGE						= "prevPageImage";
	public static final String			POSITION							= "position";

	public static final String			PUSH_SCENE							= "pushScene";
	public static final String			POP_SCENE							= "popScene";
	public static final String			POP_ALL_SCENES						= "popAllScenes";
	public static final String			CHANGE_SCENE						= "changeScene";
	/* Imagen de repeticion */
	public static final String			REWIND_IMAGE						= "rewindImage";
	/**
	 * Same text, "spriteSheet", as SPRITE_SHEET further down, while SPRITE_SHEETS is the plural
	 * "spriteSheets" and CC_SPRITE_SHEET is "CCSpriteSheet".
	 */
	public static final String			SPRITESHEET							= "spriteSheet";
	public static final String			SELECTED_IMAGE						= "selectedImage";
	/* Scene Name */
	public static final String			SCENE								= "scene";
	public static final String			SCENES								= "scenes";
	public static final String			GAMES								= "games";

	public static final String			SCALE								= "scale";

	public static final String			START_SCENE							= "startScene";
	/* Referencia de Subtitulos */
	
	public static final String			START_SUBTITLES						= "start_subtitles";
	/* Referencia en elementos selectores */
	public static final String			SELECTOR_HIGHLIGHT					= "highlight";

	public static final String			ROTATION							= "rotation";

	public static final String			SOUND								= "sound";

	public static final String			PERFORM_CALLBACK					= "performCallback";

	public static final String			PUSH_GAME							= "push_game";

	public static final String			ID_CALLBACK_SAVE_TO_DISK			= "saveToDisk";

	public static final String			ID_CALLBACK_SHARE_BY_MAIL			= "shareByMail";

	public static final String			ID_CALLBACK_DEMO_EXIT				= "exit";

	/**
	 * The value is the snake-case text "exit_and_show_description". It is a different string from
	 * EXIT_AND_SHOW_EBOOK_DESCRIPTION ("exitAndShowEbookDescription"), so the two never match each
	 * other.
	 */
	public static final String			ID_CALLBACK_DEMO_EXIT_DESCRIPTION	= "exit_and_show_description";

	public static final String			APPLICATION_LAUNCH_URL				= "applicationLaunchURL";

	/* Referencias a las preferencias de las escenas */
	
	public static final String			AUTOMATIC_POSITION					= "automaticPosition";
	
	public static final String			DEBUG_MODE							= "debugMode";

	public static final String			ENABLE_BG_MUSIC						= "enableBGMusic";

	public static final String			DISPLAY_SIZE						= "displaySize";

	public static final String			HIDE_PREV_SCENE_BUTTON				= "hidePrevSceneButton";

	public static final String			HIDE_REWIND_BUTTON					= "hideRewindButton";

	public static final String			HIDE_NEXT_SCENE_BUTTON				= "hideNextSceneButton";

	public static final String			BG_MUSIC							= "bgMusic";

	public static final String			BG_MUSIC_FADE_DURATION				= "bgMusicFadeDuration";

	public static final String			PLAY_SOUND							= "playSound";

	public static final String			PARTICLE_START						= "particleStart";

	public static final String			PARTICLE_STOP						= "particleStop";

	public static final String			PARTICLE_CHANGE						= "particleChange";

	public static final String			ZINDEX_CHANGE						= "zIndexChange";

	public static final String			CHANGE_TEXTURE						= "changeTexture";

	public static final String			CHANGE_STATE						= "changeState";

	public static final String			PERFORM_CUSTOM_ACTION				= "performCustomAction";

	/* Actor / Common: Tipo */
	public static final String			ACTOR_TYPE							= "actorType";
	/* Actor / Counter: Valor inicial */
	public static final String			COUNT_INITIAL_VALUE					= "countInitialValue";

	/**
	 * Together with COUNT_INITIAL_VALUE these are three separate keys. Nothing here ties their
	 * values together or checks that the initial value lies between the minimum and the maximum.
	 */
	public static final String			COUNT_MIN_VALUE						= "countMinValue";

	public static final String			COUNT_MAX_VALUE						= "countMaxValue";

	public static final String			CAPACITY							= "capacity";

	/* Common Actions: Nombre de evento */
	public static final String			ACTION								= "action";
	public static final String			LOOP_DELAY							= "loopDelay";
	public static final String			DRAGGABLE							= "draggable";
	
	public static final String			INITIAL_OPACITY						= "initialOpacity";
	public static final String			OPACITY								= "opacity";
	public static final String			INTERACTION_HIGHLIGHT_ENABLED		= "interactionHighlightEnabled";
	public static final String			SET_CAN_SELECT_MORE_CARDS			= "setCanSelectMoreCards";
	public static final String			SET_CAN_SELECT_MORE_PAIRS			= "setCanSelectMorePairs";
	
	/* Nombre del book */
	public static final String			EBOOK_NAME							= "eBookName";
	public static final String			EXIT_AND_SHOW_EBOOK_DESCRIPTION		= "exitAndShowEbookDescription";
	/* Imagen de boton de exit */
	public static final String			EXIT_IMAGE							= "exitImage";
	public static final String			HIDE_EXIT_BUTTON					= "hideExitButton";
	/* Common: Comentario */
	public static final String			COMMENT								= "comment";
	/* Common: Color */
	public static final String			COMMENT_COLOR						= "commentColor";

	public static final String			FAIL								= "fail";
	public static final String			SUCCESS								= "success";
	public static final String			WIN									= "win";

	/* Referencia en elementos selectores */
	public static final String			SELECT_PAIR							= "selectPair";
	public static final String			CENTER								= "center";

	/* Common: Cambio de z-index (int) */
	public static final String			ZINDEX								= "zIndex";
	public static final String			ACTOR								= "actor";
	public static final String			CAN_SELECT_CALLBACK					= "canSelectCallback";
	public static final String			SELECT_CALL_BACK					= "selectCallback";
	/* Common: Color */
	public static final String			COLOR								= "color";

	public static final String			FIELD_SIZE							= "fieldSize";
	/* Common: Id de interaccion */
	public static final String			INTERACTION_GROUP					= "interactionGroup";
	public static final String			MANAGED_TEXTS						= "managedTexts";
	/* Common: Parrafos de texto (array) */
	public static final String			PARAGRAPHS							= "paragraphs";
	/* Common: Parametro (string) */
	public static final String			PARAMETER							= "parameter";
	/* Common: Array de parametros */
	public static final String			PARAMETERS							= "parameters";
	
	public static final String			RESOURCES_LOCATED_IN_BUNDLE			= "resourcesLocatedInBundle";

	public static final String			FLIP_FRONT							= "flipFront";
	public static final String			FLIP_BACK							= "flipBack";

	public static final String			SCENE_TYPE							= "sceneType";
	/* Common: Tipo */
	public static final String			TYPE								= "type";
	/**
	 * Its text equals the simple name of the TBMSceneGamePuzzle class. Renaming that class does
	 * not change this string, so the two must be edited together to stay equal.
	 */
	public static final String			TBM_SCENE_GAME_PUZZLE					= "TBMSceneGamePuzzle";
	/* Entrada */
	public static final String			INPUT_TAP							= "Tap";
	public static final String			INPUT_SHAKE_BEGIN					= "ShakeBegin";
	public static final String			INPUT_SHAKE_END						= "ShakeEnd";
	public static final String			INPUT_DRAGGING						= "Dragging";
	public static final String			INPUT_DROP							= "Drop";
	public static final String			INPUT_UNKNOW						= "Unknow";
	public static final String			KEY_PRESSED							= "keyPressed";
	public static final String			TOUCH								= "touch";
	
	public static final String			VIBRATE								= "vibrate";
	/* Preference: Duracion de transicion */
	public static final String			TRANSITION_TIME						= "transitionTime";
	/* Preference: Tipo de transicion */
	public static final String			TRANSITION							= "transition";
	/* Duracion */
	public static final String			DURATION							= "duration";

	public static final String			NAME								= "name";
	
	/**
	 * These two are full file names with an extension. PLIST, PNG and TIFF further down are bare
	 * extensions without a dot, so building a file name from them needs the dot added: "load" +
	 * "." + PLIST gives "load.plist".
	 */
	public static final String			NAME_PLIST_MAIN						= "load.plist";
	public static final String			NAME_PLIST_MP3						= "load.mp3";
	public static final String			FROM_BUILDER						= "fromBuilder";
	/**
	 * Same text, "fromBuilder", as FROM_BUILDER on the line above.
	 */
	public static final String			SYSTEM_FROM_BUILDER					= "fromBuilder";
	public static final String			SYSTEM_IPHONE						= "iPhone";
	public static final String			SYSTEM_IPAD							= "iPad";
	public static final String			RIGHT								= "right";
	
	public static final String			SPRITE_SHEET						= "spriteSheet";
	
	/**
	 * As compile-time boolean constants, these let javac leave out any code in callers guarded by
	 * an if on a false value. Flipping one therefore needs those callers to be recompiled.
	 */
	public static final boolean NEXT_DELTA_TIME_ZERO=true;
	public static final boolean FPS_ENABLED=false;
	/**
	 * The division 1f / 25f is done in float and then widened, so the stored double is about
	 * 0.0399999991059303 rather than exactly 0.04.
	 */
	public static final double ANIMATION_INTERVAL=(double) (1f / 25f);
	
	public static final String IMAGE="image";
	
    public static final String SPRITES="sprites";
    public static final String GLOBAL_ANIMATIONS="globalAnimations";
    public static final String EBOOK_VERSION="eBookVersion";
    public static final String MOTOR_VERSION="motorVersion";

	public static final String TIFF = "tiff";
	public static final String PNG = "png";
	
	public static final String LOAD_ACTIONS_ON_DEMAND = "loadActionsOnDemand";
	public static final String TOUCHABLE = "touchable";

	public static final String SPRITE_SHEETS = "spriteSheets";

	public static final String READ_MODE_CHANGE = "readModeChange";
	public static final String CCREAD_MODE_CHANGE = "CCReadModeChange";

	public static final String CC_SPRITE_SHEET = "CCSpriteSheet";
	public static final String PLIST = "plist";

	/**
	 * Snake case, and the value is spelled exactly like the field name, so data must use that same
	 * spelling.
	 */
	public static final String DISSAPEAR_SEQUENCE = "dissapear_sequence";
	
	// Constant Scene
	public static final String TBM_SCENE_GAME_DIFFERENCES = "TBMSceneGameDifferences";
	/**
	 * Same text, "TBMenuButton", as the private TBMENU_BUTTON below.
	 */
	public static final String TB_MENU_BUTTON = "TBMenuButton";

	// Subtitulos

	public static final String SUBS_SRT = "_subs.srt";

	/**
	 * Private type names from here to TBMSUBTITLE can only be read inside this class.
	 */
	private static final String TBMACTOR_GAME_PUZZLE_PIECE = "TBMActorGamePuzzlePiece";

	private static final String TBMACTOR_GAME_DIFFERENCES_DIFFERENCE = "TBMActorGameDifferencesDifference";

	private static final String TBMENU_BUTTON = "TBMenuButton";

	private static final String TBMSUBTITLE = "TBMSubtitle";

	public static final String CHANGE_BG_MUSIC = "changeBGMusic";

	/**
	 * A "CC"-prefixed type name in the same form as the action names above, held here as the
	 * default value.
	 */
	public static final String TRANSITION_BY_DEFAULT="CCFadeTransition";

	//Sound
	public static final String STOP_SOUND = "stopSound"; 
	public static final String PLAY_IN_LOOP = "playInLoop"; 
	
	public static final String STOP_ALL_SOUNDS = "stopAllSounds";
	/**
	 * Holds "stopActorAnimation", a different string from CCSTOP_ANIMATION ("CCStopAnimation").
	 */
	public static final String STOP_ACTOR_ANIMATION = "stopActorAnimation";
	
	public static final String IGNORE_AUTOPLAY = "ignoreAutoplay";
	public static final String FONT_ALIGNMENT = "fontAlignment";
	public static final String ACTION_AUTOPLAY = "autoplay";
	
	public static final String FONT_NAME="fontName";
	public static final String FONT_SIZE="fontSize";
	
	public static final String HIGH_LIGHT = "highlight";
	
	public static final String BOUNDINGBOX = "boundingBox";
}

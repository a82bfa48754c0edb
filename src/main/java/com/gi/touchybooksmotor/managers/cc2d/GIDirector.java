/*
 * Wraps the cocos2d CCDirector in a lazily built singleton. It sets the frame interval,
 * orientation and texture formats, attaches a GL surface view to a host view, and shows GIScene
 * objects with or without a transition. Each GIScene's cc2d node is wrapped into a CCScene by
 * GICoordinateScaler before the director gets it, except on the replace path without a transition.
 * Texture format names map to Bitmap.Config through two defaults, one for opaque images and one
 * for images with alpha. pause and resume also reach the sound manager, and end() drops the
 * singleton so the next sharedGIDirector call builds a new one.
 */
package com.gi.touchybooksmotor.managers.cc2d;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import com.gi.touchybooksmotor.actors.GIScene;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GITBMacros;
import com.gi.touchybooksmotor.managers.GICoordinateScaler;
import com.gi.touchybooksmotor.managers.TBMSoundManager;
import com.gi.touchybooksmotor.tools.TransitionReflection;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCPageTurnTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GIDirector implements IGIDirector{
	
	private static GIDirector sharedDirector;

    private CCDirector director;

	/**
	 * Seconds used when replaceScene receives -1 as its transition time.
	 */
	private float transitionTime;
	private Bitmap.Config defaultTexturePixelFormat;
	private Bitmap.Config defaultTextureAlphaPixelFormat;
	/**
	 * Transition class used by replaceScene when no name is given; null selects a fade transition.
	 */
	private Class<?> sceneTransition;
	CCGLSurfaceView eaglView;
	
	/**
	 * Builds the instance on the first call, and again after end() has set it back to null.
	 */
	public static GIDirector sharedGIDirector() {
		if (sharedDirector == null) {
			sharedDirector = new GIDirector();
		}
		return sharedDirector;
	}
	
	/**
	 * The defaults set here are the page turn transition, an animation interval of 1/25 s (0.04 s
	 * between frames), landscape orientation, RGB_565 for opaque textures and ARGB_8888 for alpha
	 * textures; the director is resumed once they are set.
	 */
	public GIDirector() {
		
		CCDirector.theApp = TBMFacade.sharedTBMFacade().getActivity();
		
		Log.i(GIDirector.class.getSimpleName(), "Initializing singleton instance");
		director = CCDirector.sharedDirector();

		sceneTransition = CCPageTurnTransition.class;
		
		director.setAnimationInterval(1.0f/25); // max FPS
		director.setDisplayFPS(false);
        director.setDeviceOrientation(Configuration.ORIENTATION_LANDSCAPE);

        director.resume();
		
		//default init
		transitionTime = GITBMacros.GITB_DEFAULT_SCENSE_TRANSITION_TIME;
		defaultTexturePixelFormat = Bitmap.Config.RGB_565;
		defaultTextureAlphaPixelFormat = Bitmap.Config.ARGB_8888;
	}
	
	@Override
	public void enableRetinaDisplay(Boolean enabled) {
		// Not used on Android.
	}
	
	@Override
	public void setDefaultTexturePixelFormat(String value) {
		Bitmap.Config textureFormat = texturePixelFormatFromValue(value);
		// Unknown or null names map to the current opaque default, so here they leave the field as
		// it is.
		if (defaultTexturePixelFormat != textureFormat) defaultTexturePixelFormat = textureFormat;
	}

	@Override
	public void setDefaultTextureAlphaPixelFormat(String value){
		Bitmap.Config textureFormat = texturePixelFormatFromValue(value);
		// Unknown or null names map to the opaque default, so for example "RGB565" sets the alpha
		// default to RGB_565.
		if (defaultTextureAlphaPixelFormat != textureFormat) defaultTextureAlphaPixelFormat = textureFormat;
	}
	
	/**
	 * Sets the static default alpha pixel format held by CCTexture2D rather than a value kept for
	 * each file.
	 */
	@Override
	public void setTexturePixelFormat(Bitmap.Config textureFormat, String filename) {
		CCTexture2D.setDefaultAlphaPixelFormat(textureFormat);
	}

	@Override
	public void setTexturePixelFormatFromString(String textureFormat, String filename){
		// With the default formats, ("RGBA4444", "a.png") gives ARGB_4444, (null, "bg.jpg") gives
		// RGB_565 and (null, "bg.png") gives ARGB_8888.
		Bitmap.Config format = texturePixelFormatFromValue(textureFormat, filename);
		setTexturePixelFormat(format, filename);
	}
	
	@Override
	public void setDeviceOrientation(Configuration newConfig) {
		// the director takes the same orientation values as Configuration
		int newDeviceOrientation;
		
		// Only landscape and portrait are forwarded; any other orientation returns early and
		// leaves the director unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			newDeviceOrientation = Configuration.ORIENTATION_LANDSCAPE;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			newDeviceOrientation = Configuration.ORIENTATION_PORTRAIT;
		} else {
			return;
		}
		
		director.setDeviceOrientation(newDeviceOrientation);
	}

	@Override
	public void setContainerView(ViewGroup parentView) {
		CCDirector.sharedDirector().setDisplayFPS(false);
		
		// Each call builds a new CCGLSurfaceView sized by the coordinate scaler from the parent's
		// current width and height, so the parent must already be laid out.
		eaglView  = new CCGLSurfaceView(TBMFacade.sharedTBMFacade().getActivity());

		eaglView.setLayoutParams(GICoordinateScaler.sharedGICoordinateScaler().createLayoutParams(GICoordinateScaler.getNameSystem(), parentView.getWidth(), parentView.getHeight()));
		CGSize.make(eaglView.getLayoutParams().width, eaglView.getLayoutParams().height);
		
		// Index 0 places the GL view first among the parent's children; after attaching, the
		// director's screen size is set to the coordinate system size.
		parentView.addView(eaglView, 0);
		
		director.attachInView(eaglView);
		CCDirector.sharedDirector().setScreenSize(GICoordinateScaler.getCoordinateSystemSize().getWidth(), GICoordinateScaler.getCoordinateSystemSize().getHeight());
	}
	
	@Override
	public void setSceneTransition(String scenseTransitionNameClass) {
		try {
			// If the class is not found, the stack trace is printed and the previous transition
			// stays in place.
			sceneTransition = TransitionReflection.forName(scenseTransitionNameClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setSceneTransitionTime(float scenseTransitionTime) {
		transitionTime = scenseTransitionTime;
	}
	
	@Override
	public void setMultipleTouchEnabled(Boolean multipleTouchEnabled) {
	}

	@Override
	public Boolean isMultipleTouchEnabled() {
		return true;
	}
	
	@Override
	public CGSize screenSize() {
		return director.winSize();
	}

	@Override
	public void runWithScene(GIScene scene) {
		// The cc2d node is wrapped into a CCScene by GICoordinateScaler before the director runs
		// it.
		director.runWithScene(GICoordinateScaler.transformCCLayerInCCSceneWithBands(scene.getNode().getCc2dNode()));
	}
	
	@Override
	public void pause() {
		// Pausing the director also pauses the shared sound manager; resume undoes both.
		director.pause();
		TBMSoundManager.sharedSoundManager().pause();
	}
		
	@Override
	public void purgeCachedData() {
		// Only sprite frames are purged here; textures are removed one at a time through
		// purgeTextureFromCache.
		CCSpriteFrameCache.purgeSharedSpriteFrameCache();
	}

	@Override
	public void purgeTextureFromCache(CCTexture2D texture) {
		if (texture != null) {
			Log.d(getClass().getSimpleName(), "Purging texture with id " + texture.name());
			CCTextureCache.sharedTextureCache().removeTexture(texture);
		} else {
			Log.e(getClass().getSimpleName(), "Can't purge a null texture");
		}
	}
	
	@Override
	public void replaceScene(GIScene newScene, boolean transition, boolean backwards) {
		// A null name and -1 make the other overload use the stored transition class and time.
		replaceScene(newScene, null, -1f, transition, backwards);
	}

	@Override
	public void replaceScene(GIScene newScene, String sceneTransition, Float transitionTime, Boolean transition, Boolean backwards) {
		CCScene scene;
		
		// When no scene is running, the new one is started with runWithScene and the transition
		// and backwards arguments are ignored.
		if (director.getRunningScene() == null) {
			//first Scene
			runWithScene(newScene);
		} else {	
			// transition and transitionTime are unboxed on this path, so both must be non-null.
			if (transition) {

				Class<?> sceneTransitionClass = this.sceneTransition;
				if (sceneTransition != null) {
					try {
						// A name given here overrides the stored class for this call only; if it
						// is not found, the stored class is used.
						sceneTransitionClass = TransitionReflection.forName(sceneTransition);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				
				Float transitionTimeInSeconds = this.transitionTime;
				// -1 means use the stored time, so 0.5 gives a half-second transition, while -1
				// with an unchanged field gives GITB_DEFAULT_SCENSE_TRANSITION_TIME.
				if (transitionTime != -1f) transitionTimeInSeconds = transitionTime;
				
				CCScene destinationScene = GICoordinateScaler.transformCCLayerInCCSceneWithBands(newScene.getNode().getCc2dNode());
				
				// The page turn transition is the only one that receives the backwards flag; a
				// null class gives a fade, and any other class is built by TransitionReflection.
				if (sceneTransitionClass == CCPageTurnTransition.class){
					scene = CCPageTurnTransition.transition(transitionTimeInSeconds, destinationScene, backwards);
				} else if(sceneTransitionClass == null){
					scene = CCFadeTransition.transition(transitionTimeInSeconds, destinationScene);
				} else{
					scene = TransitionReflection.getSceneWithTransition(transitionTimeInSeconds, destinationScene, sceneTransitionClass);
				}
			} else {
				// Without a transition, the node is added straight to a plain CCScene, skipping
				// the GICoordinateScaler wrapping used on the other paths.
				scene = CCScene.node();
				scene.addChild(newScene.getNode().getCc2dNode());
			}

			director.replaceScene(scene);
		}
	}

	@Override
	public void resume() {
		director.resume();
		TBMSoundManager.sharedSoundManager().resume();
	}
	
	@Override
	public void startAnimation() {
	}

	@Override
	public void stopAnimation() {
	}
	
	@Override
	public void setNextDeltaTimeZero(boolean nextDeltaTimeZero) {
		director.setNextDeltaTimeZero(nextDeltaTimeZero);
	}

	@Override
	public CGPoint convertToGL(CGPoint point){
		return director.convertToGL(point);
	}
	
	public static void end() {
		// Clearing the field makes the next sharedGIDirector call build and configure a new
		// instance; the sound manager is ended as well.
		sharedDirector = null;
		
		TBMSoundManager.end();
	}
	
	private Bitmap.Config texturePixelFormatFromValue(String value, String filename) {
		// When the named format equals the opaque default (this includes unknown and null names),
		// the file name decides. A path containing "jpg" or "jpeg" anywhere keeps the opaque
		// format, and any other path gets the alpha default.
		Bitmap.Config textureFormat = texturePixelFormatFromValue(value);
		
		if (defaultTexturePixelFormat == textureFormat) {
			// jpg files have no alpha, so they keep the non-alpha format
			if (filename.contains("jpg") || filename.contains("jpeg")) {
				textureFormat = defaultTexturePixelFormat;
			} else {
				textureFormat = defaultTextureAlphaPixelFormat;
			}
		}
		return textureFormat;
	}
	
	private Bitmap.Config texturePixelFormatFromValue(String value) {
		// Matching ignores case: "rgba4444" gives ARGB_4444 and "RGBA8888" gives ARGB_8888. null
		// gives the opaque default without logging, while any other text such as "RGB565" also
		// gives the opaque default but logs an error.
		Bitmap.Config textureFormat = defaultTexturePixelFormat;
		
		if ("RGBA4444".equalsIgnoreCase(value)) {
			textureFormat = Bitmap.Config.ARGB_4444;
		} else if ("RGBA8888".equalsIgnoreCase(value)) {
			textureFormat = Bitmap.Config.ARGB_8888;
		} else if(value != null){
			Log.e(GIDirector.class.getSimpleName(), "Unknow texture format " + value);
		}
		return textureFormat;
	}

	public CCDirector getDirector() {
		return director;
	}

	public void setDirector(CCDirector director) {
		this.director = director;
	}
}

/*
 * Declares the director operations the program uses: display and texture format settings,
 * orientation, attaching to a host view, scene transition defaults, showing and replacing scenes,
 * pause and resume, cache purging and touch point conversion. GIDirector implements it as a
 * singleton over CCDirector.
 */
package com.gi.touchybooksmotor.managers.cc2d;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.gi.touchybooksmotor.actors.GIScene;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public interface IGIDirector {

	void enableRetinaDisplay(Boolean enabled);
	void setDefaultTexturePixelFormat(String tbmMacrosStringTextureRGB565);
	void setDefaultTextureAlphaPixelFormat(String tbmMacrosStringTextureRGBA8888);
	void setTexturePixelFormat(Bitmap.Config rgba8888, String filepathValue);
	void setTexturePixelFormatFromString(String value, String filepathValue);
	void setDeviceOrientation(Configuration newConfig);
	void setContainerView(ViewGroup parentView);
	void setSceneTransition(String tbmMacrosTbmSceneTransition);
	void setSceneTransitionTime(float tbmMacrosTbmSceneTransitionTime);
	void setMultipleTouchEnabled(Boolean tbmMacrosTbmEnableMultipleTouch);
	Boolean isMultipleTouchEnabled();
	CGSize screenSize();
	void runWithScene(GIScene scene);
	void pause();
	void purgeCachedData();
	void purgeTextureFromCache(CCTexture2D texture);
	void replaceScene(GIScene newView, boolean transition, boolean backwards);
	/**
	 * In GIDirector, a null transition name and a transition time of -1 fall back to the stored
	 * defaults.
	 */
	void replaceScene(GIScene scene, String sceneTransition, Float transitionTime, Boolean transition, Boolean backwards);
	void resume();
	void startAnimation();
	void setNextDeltaTimeZero(boolean b);
	void stopAnimation();
	CGPoint convertToGL(CGPoint convertTouchToNodeSpace);
}

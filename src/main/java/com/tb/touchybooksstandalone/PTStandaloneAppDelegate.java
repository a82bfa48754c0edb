/*
 * Base activity that holds audio focus while resumed and can set the app locale from the package
 * name.
 */
package com.tb.touchybooksstandalone;

import android.app.Activity;
import android.media.AudioManager;

import com.gi.androidutilities.device.DeviceUtils;
import com.tb.touchybooksstandalone.audio.AudioFocusHelper;

import java.util.Locale;

public abstract class PTStandaloneAppDelegate extends PTBaseAppDelegate {

	private AudioFocusHelper lifecycleHelper;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
		// Created on the first resume and reused on later ones.
		if (lifecycleHelper == null) {
			lifecycleHelper = new AudioFocusHelper(this);
		}
		
		
		lifecycleHelper.requestFocus();
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (lifecycleHelper != null) {
			// Null only if onPause runs before any onResume.
			lifecycleHelper.abandonFocus();
		}
	}	
	
	public static void applyLocaleFromPackage(Activity activity) {
		String actualPackage = activity.getPackageName();
		
		// Example: "com.selnodor.multi.pocoyopuertas" splits into four parts, so split[3] is
		// "pocoyopuertas" and becomes the locale language; packages with three or fewer parts
		// leave the locale unchanged.
		String[] split = actualPackage.split("\\."); //Split puntos
		
		if (split.length > 3) {
			
			String deviceIcon = split[3];
			
			Locale loc = new Locale(deviceIcon);
			
			if (loc != null) {
				DeviceUtils.setLocale(activity, loc);
			}
		}
	}
		

}

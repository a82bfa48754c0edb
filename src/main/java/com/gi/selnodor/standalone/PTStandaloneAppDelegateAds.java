/*
 * Standalone setup for the ad-supported book activity. Books load from assets, the standalone
 * options menu is used, and there is no more-apps list. Exiting finishes the activity and ends the
 * process. Audio focus is requested on each resume and given up on each pause. A static helper
 * sets the locale from the fourth package-name segment.
 */
package com.gi.selnodor.standalone;

import android.app.Activity;
import android.media.AudioManager;

import com.gi.androidutilities.device.DeviceUtils;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.tb.touchybooksstandalone.audio.AudioFocusHelper;
import com.tb.touchybooksstandalone.menu.StandaloneOptionsMenu;

import java.util.Locale;

public abstract class PTStandaloneAppDelegateAds extends PTBaseAppDelegateAds {
	
	@Override
	protected String getEbookDataFolder() {
		return "";
	}
	
	@Override
	protected Class<?> getOptionsMenuClass() {
		return StandaloneOptionsMenu.class;
	}
	
	@Override
	protected void runProcessOnBackgroundDuringExit() {}
	
	@Override
	protected ITBMFacade.LocationResources getLocationResources() {
		return ITBMFacade.LocationResources.In_assets;
	}
	
	@Override
	protected void exitRoutine() {
		try {
			finish();
			// System.exit runs after finish, so the whole process ends. Any Throwable is printed
			// rather than thrown.
			System.exit(0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/** FACADE LISTENER **/
	@Override
	public void onChangeScene(int pageIndex, String lastSound, ITBMFacade.TBMFacadeReadMode readMode, boolean notifyToBeReadySooner) {}
	
	@Override
	public void onEnterScene() {}
	
	@Override
	protected String getPushNotificationIcon() {
		return "icono";
	}
	
	private AudioFocusHelper audioFocusHelper;

	@Override
	protected void onResume() {
		super.onResume();
		// The helper is created once and reused. Focus is requested on every resume and abandoned
		// in onPause.
		if (audioFocusHelper == null) audioFocusHelper = new AudioFocusHelper(this);
		audioFocusHelper.requestFocus();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (audioFocusHelper != null) audioFocusHelper.abandonFocus();
	}
	
	@Override
	public boolean hasMoreApps() {
		return false;
	}
	
	@Override
	protected String getUrlMoreApps() {
		return null;
	}
	
	@Override
	protected String getUrlFileMoreApps() {
		return null;
	}
	
	public static void setLanguage(Activity activity) {
		// For example, "com.gi.selnodor.es" splits into four parts, so index 3 gives "es". A
		// package with three or fewer segments leaves the locale unchanged.
		String[] splitPackageName = activity.getPackageName().split("\\.");
		if (splitPackageName.length > 3) {
			String languageCode = splitPackageName[3];
			Locale locale = new Locale(languageCode);
			if (locale != null) {
				DeviceUtils.setLocale(activity, locale);
			}
		}
	}
	
}

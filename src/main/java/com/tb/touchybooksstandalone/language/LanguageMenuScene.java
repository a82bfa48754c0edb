package com.tb.touchybooksstandalone.language;

import android.app.Activity;
import android.content.Context;

import com.gi.androidutilities.device.DeviceUtils;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * Language of a multilanguage book. Each language's images, sounds and data sit in a folder named
 * by its code ("es/", "en/"...) and are looked up before the book's shared files. The chosen
 * language is kept in the preferences, so the book opens in the last one the reader picked, or
 * else in the system language. The facade looks the folders up where it reads the book.
 */
public class LanguageMenuScene {

	private static final String PREFERENCES = "language_menu";
	private static final String KEY_LANGUAGE = "language";

	public static void chooseLanguage(Activity activity, ITBMFacade.LocationResources location) {
		String language = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getString(KEY_LANGUAGE, DeviceUtils.getSystemLanguage());
		setLanguagePaths(language);
	}

	/**
	 * Saves the language, points the book at its folder and plays the current scene again in it.
	 */
	public static void switchLanguage(String language, ITBMFacade.LocationResources location) {
		TBMFacade facade = TBMFacade.sharedTBMFacade();
		facade.getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(KEY_LANGUAGE, language).commit();
		setLanguagePaths(language);
		Integer scene = facade.currentSceneIndex();
		if (scene != null) {
			facade.goToSceneAtIndex(scene);
		}
	}

	private static void setLanguagePaths(String language) {
		// A file missing from the language folder is taken from the shared one.
		List<String> paths = new ArrayList<String>();
		paths.add(language.toLowerCase() + "/");
		paths.add("");
		for (ITBMFacade.TBMFacadeResourceType type : ITBMFacade.TBMFacadeResourceType.values()) {
			TBMFacade.sharedTBMFacade().setResourcesPaths(paths, type);
		}
	}
}

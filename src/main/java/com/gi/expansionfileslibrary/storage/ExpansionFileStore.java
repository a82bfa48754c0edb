package com.gi.expansionfileslibrary.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.gi.expansionfileslibrary.model.ExpansionFileInfo;

/**
 * Keeps the verified hash of each expansion file in the app's preferences.
 */
public class ExpansionFileStore {

	private static final String PREFERENCES = "expansion_files";

	private static ExpansionFileInfo[] files;

	public static void initialize(Context context, ExpansionFileInfo[] expansionFiles) {
		files = expansionFiles;
	}

	public static String getKey(ExpansionFileInfo file) {
		return (file.mainFile ? "main." : "patch.") + file.fileVersion + "." + file.fileSize;
	}

	/**
	 * The stored information of the file with that key, or null when none is stored.
	 */
	public static ExpansionFileInfo load(Context context, String key) {
		String hash = preferences(context).getString(key, null);
		if (hash == null || files == null)
			return null;
		for (ExpansionFileInfo file : files) {
			if (getKey(file).equals(key)) {
				ExpansionFileInfo stored = new ExpansionFileInfo(file.mainFile, file.fileVersion, file.fileSize);
				stored.setHash(hash);
				return stored;
			}
		}
		return null;
	}

	public static void save(Context context, ExpansionFileInfo file) {
		preferences(context).edit().putString(getKey(file), file.getHash()).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}

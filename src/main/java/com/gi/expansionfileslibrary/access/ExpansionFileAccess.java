package com.gi.expansionfileslibrary.access;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the app's APK expansion files: the zips named patch.<version>.<package>.obb and
 * main.<version>.<package>.obb in the app's obb folder, the patch first.
 */
public enum ExpansionFileAccess {
	INSTANCE;

	private final HashMap<String, ZipFile> zips = new HashMap<String, ZipFile>();

	/**
	 * Opens the entry at path, or gives null when no expansion file holds it. A path ending in a
	 * separator names a folder, found when some entry lies in it.
	 */
	public synchronized InputStream getInputStream(Context context, String path) throws IOException {
		for (String kind : new String[] { "patch.", "main." }) {
			File[] files = context.getObbDir().listFiles();
			if (files == null) {
				return null;
			}
			for (File file : files) {
				String name = file.getName();
				if (!name.startsWith(kind) || !name.endsWith("." + context.getPackageName() + ".obb")) {
					continue;
				}
				ZipFile zip = zips.get(file.getPath());
				if (zip == null) {
					zip = new ZipFile(file);
					zips.put(file.getPath(), zip);
				}
				ZipEntry entry = zip.getEntry(path);
				if (entry != null) {
					return zip.getInputStream(entry);
				}
				if (path.endsWith(File.separator)) {
					for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
						if (e.nextElement().getName().startsWith(path)) {
							return new ByteArrayInputStream(new byte[0]);
						}
					}
				}
			}
		}
		return null;
	}
}

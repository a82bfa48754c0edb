package com.gi.androidutilities.util.io;

import java.io.File;

/**
 * Utilidades de ficheros.
 */
public class FileUtils {

	/**
	 * Borra el directorio con todo su contenido.
	 *
	 * @return true si ya no existe
	 */
	public static boolean deleteDirectory(File directory) {
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
		}
		return directory.delete() || !directory.exists();
	}
}

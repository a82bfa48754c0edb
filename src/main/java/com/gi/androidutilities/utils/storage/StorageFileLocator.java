package com.gi.androidutilities.utils.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Localiza un fichero guardado en [almacenamiento]/folder/name: externo (raíz de la tarjeta) o
 * interno (getFilesDir()). Devuelve null si no existe.
 */
public class StorageFileLocator {

	public static File getFile(String folder, String name) {
		return existing(new File(Environment.getExternalStorageDirectory() + folder, name));
	}

	public static File getFile(Context context, String folder, String name) {
		return existing(new File(context.getFilesDir() + folder, name));
	}

	private static File existing(File file) {
		return file.isFile() ? file : null;
	}
}

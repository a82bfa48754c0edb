package com.gi.androidutilities.util.text;

/**
 * Utilidades de texto.
 */
public class StringUtils {

	/**
	 * Nombre de fichero de un recurso del builder. Se devuelve tal cual: no consta otro formato.
	 */
	public static String formatFileName(String fileName) {
		return fileName;
	}
}

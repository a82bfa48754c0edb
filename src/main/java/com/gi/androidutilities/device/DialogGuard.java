package com.gi.androidutilities.device;

import android.app.Activity;

/**
 * Contador para mostrar dialogs de forma segura, sin crear solapamiento entre ellos.
 * 
 *
 */
public class DialogGuard {

	private static DialogGuard instance;
	
	private int depth = 0;
	
	public static DialogGuard getInstance() {
		if (instance == null) {
			instance = new DialogGuard();
		}
		
		return instance;
	}
	
	/**
	 * Devuelve TRUE si se puede abrir un nuevo dialogo,o FALSE si alguno ya estaba abierto.
	 * 
	 * @param activity actividad sobre la que se mostrará el dialogo (no debe estar finalizando).
	 * @param allowGuarded si es false, nunca se permite abrir el dialogo.
	 * @return TRUE si se puede abrir el dialogo.
	 */
	public boolean canShowDialog(Activity activity, boolean allowGuarded) {
		// Returns true only when no dialog is held, the activity is not finishing and the caller
		// allows it; each acquire needs one matching release.
		return depth == 0 && !activity.isFinishing() && allowGuarded;
	}
	
	public void acquire() {
		depth++;
	}
	
	public void release() {
		depth--;
	}
	
}

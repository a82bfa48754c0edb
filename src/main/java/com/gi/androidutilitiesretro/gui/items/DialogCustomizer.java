package com.gi.androidutilitiesretro.gui.items;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Personaliza el diálogo ya creado: le pone el listener que se avisa al
 * mostrarse.
 */
public class DialogCustomizer {

	private DialogInterface.OnShowListener showListener;

	public DialogCustomizer(DialogInterface.OnShowListener showListener) {

		this.showListener = showListener;
	}

	public void customize(Dialog dialog) {

		dialog.setOnShowListener(showListener);
	}
}

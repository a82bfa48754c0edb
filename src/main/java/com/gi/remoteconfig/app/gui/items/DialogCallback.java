package com.gi.remoteconfig.app.gui.items;

import android.app.Dialog;

/**
 * Called by CustomDialogFragment once the dialog is built and its items are applied.
 */
public interface DialogCallback 
{
	void onDialogCreated (Dialog dialog);
}

package com.gi.androidutilitiesretro.gui.items;

import android.view.View;

/**
 * Botón de un {@code CustomDialogFragment}: la vista con viewId recibe el
 * listener; sin listener la vista se oculta.
 */
public class ButtonItem {

	private int viewId;
	private View.OnClickListener listener;

	public ButtonItem(int viewId, View.OnClickListener listener) {

		this.viewId = viewId;
		this.listener = listener;
	}

	public int getViewId() {
		return viewId;
	}

	public View.OnClickListener getListener() {
		return listener;
	}
}

package com.gi.androidutilitiesretro.gui.items;

/**
 * Texto de un {@code CustomDialogFragment}: textRes distinto de 0 se usa antes
 * que text.
 */
public class TextItem {

	private int viewId;
	private int textRes;
	private String text;

	public TextItem(int viewId, int textRes) {

		this.viewId = viewId;
		this.textRes = textRes;
	}

	public TextItem(int viewId, String text) {

		this.viewId = viewId;
		this.text = text;
	}

	public int getViewId() {
		return viewId;
	}

	public int getTextRes() {
		return textRes;
	}

	public String getText() {
		return text;
	}
}

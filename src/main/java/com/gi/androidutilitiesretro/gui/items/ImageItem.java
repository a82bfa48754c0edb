package com.gi.androidutilitiesretro.gui.items;

/**
 * Imagen de un {@code CustomDialogFragment}: el recurso va como src o fondo de
 * la vista, o la vista se oculta.
 */
public class ImageItem {

	public enum Type {
		SRC, BACKGROUND, INVISIBLE, GONE
	}

	private int viewId;
	private Type type;
	private int resource;

	public ImageItem(int viewId, Type type, int resource) {

		this.viewId = viewId;
		this.type = type;
		this.resource = resource;
	}

	public int getViewId() {
		return viewId;
	}

	public Type getType() {
		return type;
	}

	public int getResource() {
		return resource;
	}
}

package com.tb.touchybooksstandalone.background;

import com.tb.touchybooksstandalone.Resources2;

/**
 * Drawables of the bands that fill the screen around the book's scene. center is null when there
 * is no centre band; margin and spacing, when both set, widen the side bands.
 */
public class BackgroundBands {

	public int top = Resources2.Drawable2.fondo_bandas_arriba;
	public int bottom = Resources2.Drawable2.fondo_bandas_abajo;
	public int left = Resources2.Drawable2.fondo_bandas_izq;
	public int right = Resources2.Drawable2.fondo_bandas_der;
	public Integer center = Resources2.Drawable2.fondo_bandas_center;
	public Integer margin;
	public Integer spacing;
}

package com.gi.touchybooksmotor.views;

import android.content.Context;

/**
 * Implementación de un objeto de la vista que representa un libro
 */
public class TBMTBookView extends TBMShakeEnabledUIView implements
		ITBMTBookView {

	/**
	 * Passes the context straight to the frame layout and adds no setup of its own.
	 */
	public TBMTBookView(Context context) {
		super(context);
	}

}

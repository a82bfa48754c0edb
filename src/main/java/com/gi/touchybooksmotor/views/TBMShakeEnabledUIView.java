package com.gi.touchybooksmotor.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Implementación de un objeto de la vista que reconoce movimientos
 */
public class TBMShakeEnabledUIView extends FrameLayout implements ITBMShakeEnabledUIView {

	/**
	 * Only a Context constructor exists, so this view cannot be inflated from XML.
	 */
	public TBMShakeEnabledUIView(Context context) {
		super(context);
	}

}

package com.gi.touchybooksmotor.views;

/**
 * Abstracción de un objeto de la vista que reconoce movimientos
 */
public interface ITBMShakeEnabledUIView {
	
	// TODO: Este objeto no contiene ningún método, no nos aporta nada

}

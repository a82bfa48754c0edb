package com.gi.touchybooksmotor.views;

/**
 * Abstracción de un objeto de la vista que representa un libro
 */
public interface ITBMTBookView {
	
	// TODO: Este objeto no contiene ningún método, no nos aporta nada
	
}

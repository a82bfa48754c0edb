package com.gi.touchyBooks.menu.errors;

/**
 * <p>Clase excepción personalizada del menú.</p>
 */
public class MenuException extends Exception {
}

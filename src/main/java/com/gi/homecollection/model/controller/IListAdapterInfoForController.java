package com.gi.homecollection.model.controller;

import com.gi.compatlibrary.loader.model.ListEntry;

/**
 * Supplies list data to the controller: getCount is compared with row positions, and getRealSize
 * with item indexes.
 */
public interface IListAdapterInfoForController {
	
	public static final String TAG = IListAdapterInfoForController.class.getSimpleName();
	
	/**
	 * @return Numero total de items en el listado.
	 */
	public int getCount();
	
	/**
	 * @return Numero total de aplicaciones en la lista.
	 */
	public int getRealSize();
	
	/**
	 * @return Clase de la aplicación asociada a este listado.
	 */
	public Class<?> getMainAppClass();
	
	/**
	 * Metodo mediante el cual, a partir de una posicion dada, obtenemos el <code>ListEntry</code> asociado a dicha posición.
	 * @param position Posicion en la que nos encontramos dentro del listado.
	 * @return <code>ListEntry</code> asociado a dicha posición.
	 */
	public ListEntry customGetItem(int position);
}

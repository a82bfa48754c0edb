/*
 * Wraps one Application as a list entry, so code that holds ListEntry objects can reach the
 * application through getApp.
 */
package com.gi.homecollection.model;

import com.gi.compatlibrary.loader.model.ListEntry;
import com.gi.homecollection.ws.dto.Application;

/**
 * Entrada del listado que contiene la información de una aplicación.
 */
public class ApplicationEntry extends ListEntry {

	public static final String TAG = ApplicationEntry.class.getSimpleName();
	
	private Application app;

	public ApplicationEntry(Application app) {
		super();
		this.app = app;
	}
	
	@Override
	public String toString() {
		// A null name gives an empty string rather than the text "null".
		return app.getName()!=null?app.getName():"";
	}
	
	public Application getApp() {
		return app;
	}
	
	public void setApp(Application app) {
		this.app = app;
	}
}

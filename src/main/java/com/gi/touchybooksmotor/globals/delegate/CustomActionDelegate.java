/*
 * Callback contract that runs a custom action by name, with untyped extras.
 */
package com.gi.touchybooksmotor.globals.delegate;

import java.util.List;

public interface CustomActionDelegate {
	
	public void performCustomAction(String actionName, List<Object> extras);
	
}

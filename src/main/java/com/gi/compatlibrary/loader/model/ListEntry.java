package com.gi.compatlibrary.loader.model;

/**
 * An entry of the lists that ListLoader loads and BaseListAdapter shows; subclasses hold the
 * data, and their toString is what the adapter's filter matches.
 */
public class ListEntry {

	public ListEntry() {
	}
}

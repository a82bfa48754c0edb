package com.gi.compatlibrary.widget.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * ArrayAdapter base of the library's list adapters.
 */
public class BaseArrayAdapter<T> extends ArrayAdapter<T> {

	public BaseArrayAdapter(Context context, int resource) {
		super(context, resource);
	}
}

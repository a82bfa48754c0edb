package com.gi.androidutilities.gui.gallery.adapter;

import android.widget.BaseAdapter;

/**
 * <p>
 * Base adapter, from which other Gallery adapters can be created.
 * 
 *
 */
public abstract class AbstractGalleryAdapter extends BaseAdapter {
}

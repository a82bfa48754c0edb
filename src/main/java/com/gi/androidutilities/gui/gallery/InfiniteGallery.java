/*
 * A Gallery that takes an adapter reporting a huge item count and starts at the middle position,
 * so the user can scroll far in either direction. Each setter installs a new adapter and
 * re-centres the selection.
 */
package com.gi.androidutilities.gui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.gi.androidutilities.gui.gallery.adapter.AbstractGalleryAdapter;
import com.gi.androidutilities.gui.gallery.adapter.FileGalleryAdapter;
import com.gi.androidutilities.gui.gallery.adapter.ResourceGalleryAdapter;

public class InfiniteGallery extends Gallery {

	public InfiniteGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public InfiniteGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	
	private void init() {
		// Spacing is 10 pixels between items.
		setSpacing(10);
		setHorizontalFadingEdgeEnabled(false);
	}
	
	public void setDownloableAndCachedImages(AbstractGalleryAdapter imageAdapter) {
		setAdapter(imageAdapter);
        // Set initial selection to the "middle" of MAX_INTEGER images.
		setSelection(getCount() / 2);
	}
	
	/**
	 * FileGalleryAdapter reports Integer.MAX_VALUE items, so the selection starts at position
	 * 1073741823, far from both ends.
	 */
	public void setCachedImages(String[] imagePaths) {
		this.setAdapter(new FileGalleryAdapter(getContext(), imagePaths));

		// Set initial selection to the "middle" of MAX_INTEGER images.
		setSelection(getCount() / 2);
	}
	
	public void setResourceImages(int[] resourceIds) {
		this.setAdapter(new ResourceGalleryAdapter(getContext(), resourceIds));
		setSelection(getCount() / 2);
	}

}

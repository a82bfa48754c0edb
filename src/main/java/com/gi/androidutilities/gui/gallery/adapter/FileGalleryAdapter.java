/*
 * Feeds an InfiniteGallery with images decoded from file paths, repeating them endlessly:
 * positions wrap modulo the path count, and each file is decoded once, on first display, into a
 * drawable cache. Every returned ImageView is new and sized 120x80 dp.
 */
package com.gi.androidutilities.gui.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.gi.androidutilities.utils.display.DisplayUtils;

public class FileGalleryAdapter extends BaseAdapter {

	/** Context to access resources with. */
	private Context context;
		
	private final String[] imagePaths;
	
	/**
	 * drawables[i] caches the decoded image of imagePaths[i]; entries stay null until first shown.
	 */
	private Drawable[] drawables;
	
	/** Width for items in the gallery. */
	private int itemWidth;
	
	/** Height for items in the gallery. */
	private int itemHeight;

	public FileGalleryAdapter(Context context, String[] imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
		drawables = new Drawable[imagePaths.length];
	}

	/**
	 * Simulate plenty of items.
	 */
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no paths, the modulo below would divide by zero, so an empty item is returned.
		if(imagePaths.length == 0) {
			return createImageView();
		}
		
		int index;
		try {
			// Example: with 3 paths, position 1073741823 maps to index 0 and 1073741824 to index
			// 1.
			index = position % imagePaths.length;
			if (drawables[index] == null) {
				String imgPath = imagePaths[index];
				Bitmap b = BitmapFactory.decodeFile(imgPath);
				BitmapDrawable d = new BitmapDrawable(b);
				d.setAntiAlias(true);
				drawables[index] = d;
			}
		} catch (OutOfMemoryError e) {
			// A decode that runs out of memory leaves the slot null, so the next view for that
			// index tries again.
			Log.e("InfiniteGalleryCachedAdapter", "Out of memory decoding image. Using empty view.", e);
			return createImageView();
		}

		ImageView view = createImageView();
		view.setImageDrawable(drawables[index]);
		return view;
	}

	private ImageView createImageView() {
		ensureItemSize();
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		return imageView;
	}

	private void ensureItemSize() {
		// Intialize item width/height if this has not been done before.
		if (itemWidth == 0 || itemHeight == 0) {
			// Runs on the first view only; afterwards the pixel sizes stay fixed.
			itemWidth = DisplayUtils.dpToPx(context, 120);
			itemHeight = DisplayUtils.dpToPx(context, 80);
		}
	}
}

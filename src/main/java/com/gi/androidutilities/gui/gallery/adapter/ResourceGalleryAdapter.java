package com.gi.androidutilities.gui.gallery.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.gi.androidutilities.utils.display.DisplayUtils;

/**
 * <p>
 * Clase para incluir en InfiniteGallery objetos de tipo Drawable (BitmapDrawable), sacados de res/drawable.
 * 
 *
 */
public class ResourceGalleryAdapter extends BaseAdapter {
	
	/** Context to access resources with. */
	private Context context;
	
	/** Width for items in the gallery. */
	private int itemWidth;
	
	/** Height for items in the gallery. */
	private int itemHeight;
	
	private final int[] resourceIds;
	
	public ResourceGalleryAdapter(Context context, int[] resourceIds) {
		this.context = context;
		// At least one id is needed: getView takes position % length, which throws for an empty
		// array.
		this.resourceIds = resourceIds;
	}
	
	/**
	 * Simulate plenty of items.
	 */
	@Override
	public int getCount() {
		// Integer.MAX_VALUE keeps the gallery from reaching an end. Positions wrap onto the ids.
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
		ImageView imageView = createImageView();
		
		// Each id must load as a BitmapDrawable for the anti-alias cast. Only OutOfMemoryError is
		// caught, and it returns the sized but empty view.
		try {
			// E.g. 4 ids and position 9 give index 1.
			int index = position % resourceIds.length;
			imageView.setImageResource(resourceIds[index]);
			((BitmapDrawable) imageView.getDrawable()).setAntiAlias(true);
		} catch (OutOfMemoryError e) {
			Log.e("InfiniteGalleryResourceAdapter",
					"Out of memory creating imageview. Using empty view.", e);
		}

		return imageView;
	}
	
	private ImageView createImageView() {
		ensureItemSize();
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
		// FIT_XY stretches each image to the 670x172 dp cell and ignores its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	private void ensureItemSize() {
		// Intialize item width/height if this has not been done before.
		if (itemWidth == 0 || itemHeight == 0) {
			itemWidth = DisplayUtils.dpToPx(context, 670);
			itemHeight = DisplayUtils.dpToPx(context, 172);
		}
	}
}

/*
 * Decodes a drawable resource, downsampled by the largest power of two that keeps its longer side
 * no shorter than the screen's longer side.
 */
package com.gi.androidutilities.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Utilidades de imagen.
 */
public class BitmapUtils {

	/**
	 * Decodifica el recurso reduciéndolo (potencias de 2) mientras sobre para la pantalla.
	 */
	public static Bitmap decodeBitmap(Resources res, int resId, Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
		int sample = 1;
		// Doubles while one more halving still covers the screen: 4000x3000 on a 1920x1080 screen
		// gives 2, as 2000 ≥ 1920 but 1000 < 1920.
		while (screen > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= screen) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}

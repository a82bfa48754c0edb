package com.gi.cocos2dgenera.b;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

/**
 * A texture over a mutable copy of its image, for colouring: read a pixel, flood-fill regions,
 * then commit the filled pixels to the image. Points are image pixels, y counted from the top.
 */
public class b extends CCTexture2D {

	private Bitmap image;
	private int[] pixels;
	private int width;
	private int height;

	public b() {
	}

	@Override
	public void initWithImage(Bitmap bitmap) {
		image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		width = image.getWidth();
		height = image.getHeight();
		pixels = new int[width * height];
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		super.initWithImage(image);
	}

	/** The colour of the pixel at the point (clamped to the image). */
	public ccColor4B a(CGPoint point) {
		int pixel = pixels[index(point)];
		return ccColor4B.ccc4(Color.red(pixel), Color.green(pixel), Color.blue(pixel), Color.alpha(pixel));
	}

	/** Fills the region of the seed's colour around the seed (4-connected) with the colour. */
	public void a(CGPoint seed, ccColor4B color) {
		int start = index(seed);
		int old = pixels[start];
		int fill = Color.argb(color.a, color.r, color.g, color.b);
		if (old == fill) {
			return;
		}
		// Scan lines: fill the run of the old colour through each taken pixel, then take the
		// pixels above and below the run.
		int[] todo = new int[64];
		int n = 0;
		todo[n++] = start;
		while (n > 0) {
			int i = todo[--n];
			if (pixels[i] != old) {
				continue;
			}
			int left = i;
			int right = i;
			while (left % width > 0 && pixels[left - 1] == old) left--;
			while (right % width < width - 1 && pixels[right + 1] == old) right++;
			for (int k = left; k <= right; k++) {
				pixels[k] = fill;
				if (n + 2 > todo.length) todo = Arrays.copyOf(todo, todo.length * 2);
				if (k >= width && pixels[k - width] == old) todo[n++] = k - width;
				if (k < width * (height - 1) && pixels[k + width] == old) todo[n++] = k + width;
			}
		}
	}

	/** Commits the filled pixels to the image. */
	public void a() {
		image.setPixels(pixels, 0, width, 0, 0, width, height);
	}

	/** Frees the image. */
	public void b() {
		if (image != null && !image.isRecycled()) {
			image.recycle();
		}
		pixels = null;
	}

	private int index(CGPoint point) {
		int x = Math.max(0, Math.min(width - 1, (int) point.x));
		int y = Math.max(0, Math.min(height - 1, (int) point.y));
		return y * width + x;
	}
}

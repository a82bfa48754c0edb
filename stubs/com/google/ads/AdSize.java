package com.google.ads;

import android.content.Context;

/**
 * Stand-in for the legacy Google AdMob SDK (com.google.ads), which can't be had here. It never has
 * an ad: banners stay empty and interstitials fail to load with NO_FILL.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidthInPixels(Context context) {
		return Math.round(width * context.getResources().getDisplayMetrics().density);
	}

	public int getHeightInPixels(Context context) {
		return Math.round(height * context.getResources().getDisplayMetrics().density);
	}
}

package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the StartApp ad SDK (com.startapp), which can't be had here. It never has an ad:
 * loads fail, nothing is ever ready to show and banners stay empty.
 */
public class Banner extends View {

	public Banner(Activity activity, BannerListener listener) {
		super(activity);
	}
}

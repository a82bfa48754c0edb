/*
 * ImageView that starts its background frame animation after every layout pass.
 */
package com.gi.selnodor.standalone.billing;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimImageView extends ImageView {
	public AnimImageView(Context context) {
		super(context);
	}

	public AnimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		startFrameAnimation();
	}

	/**
	 * The background must be an AnimationDrawable, or the cast throws ClassCastException; a null
	 * background makes the start call throw NullPointerException, once per layout.
	 */
	public void startFrameAnimation() {
		AnimationDrawable frameAnimation = (AnimationDrawable) getBackground();
		frameAnimation.start();
	}
}

/*
 * Adds an options icon, and optionally a remove-ads icon, to a parent view as ImageViews sized in
 * proportion to the parent; the options icon launches an options activity. The host constructs
 * this object, then calls addOptionsButton and addRemoveAdsButton only after the parent is laid
 * out, because sizes come from the parent's bounds, which are zero before layout. When enabled,
 * one click opens the activity. Otherwise the icon sits at half alpha, and a first click brightens
 * it for three seconds, during which a second click opens the activity.
 */
package com.gi.touchyBooks.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.gi.androidutilities.gui.OneShotClickListener;

public class OptionsMenuButton
{
	private Context context;
	private Class<?> activityClass;
	
	private ImageView optionsButton;
	
	private FadeClickListener fadeListener;
	private OpenActivityListener openListener;
	
	private String externalStoragePath;
	private Long publicationId;
	/**
	 * True only during the three-second window after a first click on a disabled icon;
	 * FadeClickListener reads it to decide whether to open the activity.
	 */
	private boolean animating;
	private boolean demo;
	
	private OneShotClickListener removeAdsListener;
	private ImageView removeAdsButton;
	
	private boolean enabled;
	
	private boolean hasRate;
	
	private boolean removeAdsPending;
	
	/**
	 * When null, the remove-ads button falls back to DrawableRes.remove_ads.
	 */
	private Integer removeAdsIcon;

	
	/**
	 * The icon starts disabled and there is no remove-ads listener, so addRemoveAdsButton does
	 * nothing until the seven-argument constructor supplies one.
	 */
	public OptionsMenuButton(Context context, Class<?> activityClass, Long publicationId, String externalStoragePath, boolean demo, boolean hasRate)
	{
		this.context = context;		
		this.activityClass = activityClass;
		this.publicationId = publicationId;
		this.externalStoragePath = externalStoragePath;
		this.demo = demo;
		
		fadeListener = new FadeClickListener();
		openListener = new OpenActivityListener();
		
		removeAdsListener = null; //default value
		
		enabled = false;  //default value
		
		this.hasRate = hasRate;
		
		removeAdsIcon = null;
	}
	
	/**
	 * has_rate defaults to true.
	 */
	public OptionsMenuButton(Context context, Class<?> activityClass, Long publicationId, String externalStoragePath, boolean demo)
	{
		this(context, activityClass, publicationId, externalStoragePath, demo, true);
	}
	
	

	/**
	 * The only constructor that can enable the icon or provide the remove-ads listener; it
	 * overrides the defaults set by the chained constructors.
	 */
	public OptionsMenuButton(Context context, Class<?> activityClass, Long publicationId, String externalStoragePath, boolean demo, boolean enabled, OneShotClickListener removeAdsListener)
	{
		this(context, activityClass, publicationId, externalStoragePath, demo);
		
		this.removeAdsListener = removeAdsListener;
		this.enabled = enabled;
	}
	

	public void addOptionsButton(ViewGroup parent, boolean vertical, int totalPagesWidth, int totalPagesHeight)
	{
		animating = false;
		// Guarded so repeated calls never add a second icon. Calling again only resets animating.
		if ( optionsButton == null )
		{
			optionsButton = new ImageView(context);
			optionsButton.setScaleType(ImageView.ScaleType.FIT_END);
			optionsButton.setClickable(true);
			
			int optionsButtonWidth;
			int optionsButtonHeight;
			if ( vertical )
			{
				// Multiplying before dividing keeps precision under integer division: with a
				// 720-px-wide parent and totalPagesWidth 1440, the width is 720*71/1440 = 35. A
				// totalPagesWidth or totalPagesHeight of 0 throws ArithmeticException.
				optionsButtonWidth = (parent.getRight() - parent.getLeft()) * 71  / totalPagesWidth; //Width
				optionsButtonHeight = (parent.getBottom() - parent.getTop()) * 60 / totalPagesHeight; //Height
			}
			else
			{
				optionsButtonWidth = (parent.getRight() - parent.getLeft()) * 158  / totalPagesWidth; //Width
				optionsButtonHeight = (parent.getBottom() - parent.getTop()) * 133 / totalPagesHeight; //Height
			}
			
			optionsButton.setImageResource(AppResources.DrawableRes.options);
			// The colour int has a zero alpha byte, so the background is fully transparent.
			optionsButton.setBackgroundColor(0xFF0000);
			
			FrameLayout.LayoutParams opt = new FrameLayout.LayoutParams(
					optionsButtonWidth,					
					optionsButtonHeight,					
					Gravity.RIGHT
			);
			
			optionsButton.setLayoutParams(opt);
			
			if ( enabled )
				optionsButton.setOnClickListener(openListener);
			else
			{
				optionsButton.setOnClickListener(fadeListener);
				// The int form of setAlpha takes 0 to 255, so 128 draws the icon at about half
				// opacity.
				optionsButton.setAlpha(128);
			}
			
			parent.addView(optionsButton);
		}
	}
	
	/**
	 * The context must be an Activity, or the cast throws ClassCastException. The result arrives
	 * in that activity's onActivityResult with request code 99.
	 */
	public void openActivity()
	{
		Intent i = new Intent(this.context, this.activityClass);
		
		i.putExtra("publicationId", this.publicationId);
		i.putExtra("externalStoragePath", this.externalStoragePath);
		i.putExtra("is_demo", this.demo);
		i.putExtra("has_rate", this.hasRate);
		
		((Activity)this.context).startActivityForResult(i, 99);
	}
	
	private class FadeClickListener extends OneShotClickListener
	{
		/**
		 * The animation runs from alpha 1 to 1, so it changes nothing visible. It only acts as a
		 * three-second timer whose start and end callbacks set the brightness and the animating
		 * flag.
		 */
		private AlphaAnimation fadeAnimation = new AlphaAnimation(1F, 1F); 
		
		public FadeClickListener()
		{
			fadeAnimation.setDuration(3000);				
			fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					animating = true;
					optionsButton.setAlpha(255);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					animating = false;
					optionsButton.setAlpha(128);
				}
			});
		}
		
		@Override
		public void doSomethingDude()
		{
			// A second click inside the window opens the activity. That branch never calls
			// unlockThatShit, unlike the first-click branch below, so releaseListeners is the only
			// call here that unlocks this listener after an open.
			if ( OptionsMenuButton.this.animating ) {
				if ( optionsButton != null ) {
					optionsButton.setAlpha(128);
				}
				OptionsMenuButton.this.openActivity();	
			}
			else
			{
				if ( optionsButton != null )
					optionsButton.startAnimation(fadeAnimation);
				this.unlockThatShit();
			}
		}
	}
	
	private class OpenActivityListener extends OneShotClickListener
	{
		@Override public void doSomethingDude()
		{
			OptionsMenuButton.this.openActivity();
		}
	}

	/**
	 * Calls unlockThatShit on every listener that exists, including the remove-ads one passed in
	 * by the caller.
	 */
	public void releaseListeners()
	{
		if ( this.fadeListener != null )
			this.fadeListener.unlockThatShit();
		if ( this.openListener != null )
			this.openListener.unlockThatShit();
		if ( this.removeAdsListener != null )
			this.removeAdsListener.unlockThatShit();
	}
	
	
	
	public void addRemoveAdsButton(ViewGroup parent, boolean vertical, int totalPagesWidth, int totalPagesHeight)
	{
		this.addRemoveAdsButtonAnimated(parent, vertical, totalPagesWidth, totalPagesHeight, null);
	}
	
	public void addRemoveAdsButtonAnimated(ViewGroup parent, boolean vertical, int totalPagesWidth, int totalPagesHeight, Animation animation)
	{
		this.removeAdsPending = false;
		// Nothing is added without a listener. The size formula is the same as the options icon's,
		// but with left gravity, so the two icons sit in opposite top corners.
		if ( removeAdsButton == null && this.removeAdsListener != null )
		{
			removeAdsButton = new ImageView(context);
			removeAdsButton.setId(68);
			removeAdsButton.setScaleType(ImageView.ScaleType.FIT_START);
			removeAdsButton.setClickable(true);
			
			int optionsButtonWidth;
			int optionsButtonHeight;
			if ( vertical )
			{
				optionsButtonWidth = (parent.getRight() - parent.getLeft()) * 71  / totalPagesWidth; //Width
				optionsButtonHeight = (parent.getBottom() - parent.getTop()) * 60 / totalPagesHeight; //Height
			}
			else
			{
				optionsButtonWidth = (parent.getRight() - parent.getLeft()) * 158  / totalPagesWidth; //Width
				optionsButtonHeight = (parent.getBottom() - parent.getTop()) * 133 / totalPagesHeight; //Height
			}
			
			if ( this.removeAdsIcon != null )
				removeAdsButton.setImageResource(this.removeAdsIcon);
			else
				removeAdsButton.setImageResource(AppResources.DrawableRes.remove_ads);
			removeAdsButton.setBackgroundColor(0xFF0000);
			
			FrameLayout.LayoutParams opt = new FrameLayout.LayoutParams(
					optionsButtonWidth,					
					optionsButtonHeight, 					
					Gravity.LEFT
			);
			
			removeAdsButton.setLayoutParams(opt);
			
			removeAdsButton.setOnClickListener(this.removeAdsListener);
			
			parent.addView(removeAdsButton);
			
			// A null animation, as passed by addRemoveAdsButton, shows the button without
			// animating it.
			if ( animation != null )
				removeAdsButton.startAnimation(animation);
		}		
	}

}

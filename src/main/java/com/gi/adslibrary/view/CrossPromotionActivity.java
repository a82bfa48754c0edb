package com.gi.adslibrary.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gi.adslibrary.AdsResources;
import com.gi.adslibrary.mediation.CrossPromotionMediationEvent;

/**
 * Full-screen cross-promotion shown as an interstitial. It reports present and dismiss to the
 * static listener in CrossPromotionMediationEvent, which must be set before this activity starts.
 */
public class CrossPromotionActivity extends Activity
{
	private Button closeButton;
	private Button installButton;
	private ImageView promoImage;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(AdsResources.Layout.crosspromo);

		CrossPromotionMediationEvent.customEventInterstitialListener.onPresentScreen();

		closeButton = (Button) findViewById(AdsResources.Id.closeButton);
		installButton = (Button) findViewById(AdsResources.Id.installButton);
		promoImage = (ImageView) findViewById(AdsResources.Id.imageViewPromo);

		closeButton.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});

		installButton.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent tIntent = new Intent();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismiss is reported from onDestroy, so it fires however the activity ends, whether by
		// the close button or otherwise.
		CrossPromotionMediationEvent.customEventInterstitialListener.onDismissScreen();
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}
}

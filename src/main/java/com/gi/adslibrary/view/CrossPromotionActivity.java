/*
 * Full-screen cross-promotion interstitial tied to CrossPromotionMediationEvent. It reports
 * presentation in onCreate and dismissal in onDestroy to that class's static interstitial
 * listener, so the listener must be set before this activity starts. The install button opens the
 * static url with ACTION_VIEW, and the close button only finishes the activity.
 */
package com.gi.adslibrary.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gi.adslibrary.mediation.CrossPromotionMediationEvent;
import com.gi.selnodor.standalone.AppResourceIds;

public class CrossPromotionActivity extends Activity
{
	private Button closeButton;
	private Button installButton;
	private ImageView promoImage;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.LayoutIds.crosspromo);

		// Presentation is reported before the views are looked up.
		CrossPromotionMediationEvent.customEventInterstitialListener.onPresentScreen();

		closeButton = (Button) findViewById(AppResourceIds.ViewIds.closeButton);
		installButton = (Button) findViewById(AppResourceIds.ViewIds.installButton);
		promoImage = (ImageView) findViewById(AppResourceIds.ViewIds.imageViewPromo);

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
				// The activity stays open after the view intent is started, so returning lands
				// back on the promotion.
				Intent tIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(CrossPromotionMediationEvent.url));
				startActivity(tIntent);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismissal is tied to destruction, not to the close tap, so it is also reported when the
		// activity ends another way, such as the back key.
		CrossPromotionMediationEvent.customEventInterstitialListener.onDismissScreen();
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}
}

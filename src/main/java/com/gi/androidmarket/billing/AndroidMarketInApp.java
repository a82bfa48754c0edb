/*
 * Base activity for the billing screens. It holds the BillingService and Handler that subclasses
 * create, and builds the error dialogs they request through showDialog. onCreateDialog maps the
 * cannot-connect and not-supported ids to createDialog; any other id, including the subscriptions
 * one, yields null. The OK button uses the listener from
 * getOnInAppConnectionFailedOrNotSupportedListerner, and learn-more opens the help url after
 * locale placeholders are filled in.
 */
package com.gi.androidmarket.billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.gi.androidmarket.MarketResources;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilitiesretro.CustomFragmentActivity;

import java.util.Locale;

/**
 * Integración con el Android Market de InAppBilling
 */
public abstract class AndroidMarketInApp
	extends CustomFragmentActivity
{
	public static final String LOG_PREFIX = "AndroidMarketInApp";
	protected BillingService mBillingService;
	protected Handler mHandler;
	// helpers para los dialogos de error
	protected static final int DIALOG_CANNOT_CONNECT_ID = 1;
	/**
	 * Only the first two ids have a dialog in onCreateDialog.
	 */
	protected static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	protected static final int DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID = 3;



	@Override
	public boolean showCustomDialog(int id)
	{
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		context = this;
	}


	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id)
		{
			case DIALOG_CANNOT_CONNECT_ID:
				dialog = createDialog(
					MarketResources.StringResources.cannot_connect_title,
					MarketResources.StringResources.cannot_connect_message);
				break;
			case DIALOG_BILLING_NOT_SUPPORTED_ID:
				dialog = createDialog(
					MarketResources.StringResources.billing_not_supported_title,
					MarketResources.StringResources.billing_not_supported_message);
				break;
			default:
				dialog = null;
		}
		return dialog;
	}

	protected Dialog createDialog(int titleId, int messageId)
	{
		// The help url comes from resources, with its language and region placeholders replaced
		// before parsing.
		String helpUrl = replaceLanguageAndRegion(getString(MarketResources.StringResources.help_url));

		Logger.info("AndroidMarket", LOG_PREFIX, helpUrl);
		final Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled, so it only closes through one of its two buttons.
		builder.setTitle(titleId)
			.setIcon(android.R.drawable.stat_sys_warning)
			.setMessage(messageId)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok,	getOnInAppConnectionFailedOrNotSupportedListerner())
			.setNegativeButton(MarketResources.StringResources.learn_more, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
					startActivity(intent);
				}
			});
		return builder.create();
	}

	protected DialogInterface.OnClickListener getOnInAppConnectionFailedOrNotSupportedListerner()
	{
		// Returning null leaves the OK button with no action beyond closing the dialog; subclasses
		// override this to react.
		return null;
	}

	private String replaceLanguageAndRegion(String str)
	{
		// Substitute language and or region if present in string
		if (str.contains("%lang%") || str.contains("%region%")) {
			Locale locale = Locale.getDefault();
			str = str.replace("%lang%", locale.getLanguage().toLowerCase()).replace("%region%",
				locale.getCountry().toLowerCase());
		}
		return str;
	}
}

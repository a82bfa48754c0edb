/*
 * Shows the collection's main promotion once. getWelcomeUrl runs off the UI thread and fetches the
 * page URL only when the promotion id differs from the id stored in the welcome_info preferences.
 * buildWebView then runs on the UI thread and shows that page in a full-frame web view with a
 * close button. Links in the page can close the frame, open an external link or load in place.
 */
package com.gi.homecollection.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gi.androidutilities.network.ConnectivityChecker;
import com.gi.homecollection.R;
import com.gi.homecollection.exception.PromotionException;
import com.gi.homecollection.ws.dto.Collection;
import com.gi.homecollection.ws.dto.Promotion;
import com.gi.homecollection.ws.impl.PromotionService;
import com.gi.webservicelibrary.ServiceConfig;
import com.gi.webservicelibrary.exceptions.NoConnectionException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WelcomeManager {
	
	public static final int REQUEST_CODE_SHOW_BUY_SUBSCRIPTION = 11;
	
	private static final String PATTERN_CUSTOM_PROTOCOL = "^([A-Za-z0-9._%+-]+):\\/\\/([A-Za-z0-9._%+-]+)(\\/([A-Za-z0-9._%+-]+))*\\?([A-Za-z0-9._%+-=]+)$";
	private static final String PROTOCOL_CLOSE = "close";
	private static final String PROTOCOL_OPEN_URL = "openUrl";
	private static final String PROTOCOL_NORMAL =  "http";	
	
	private static final String SHARED_PREFERENCES_WELCOME_INFO = "welcome_info";
	private static final String SHARED_PREFERENCES_LAST_PROMO_KEY = "last_promo_key";
	private static final String SHARED_PREFERENCES_NUM_ENTERS_KEY = "num_enter_key";

	/**
	 * Returns "" when there is no main promotion, when its id equals the stored one, or when the
	 * fetch throws PromotionException. When offline it throws NoConnectionException before any
	 * lookup.
	 */
	public static String getWelcomeUrl(Context context, final FrameLayout frame, Collection collection) throws NoConnectionException {
		String url = "";
		
		if (!ConnectivityChecker.isConnected(context)) {
			throw new NoConnectionException();
		}
		
		Promotion promotion = collection.getMainPromotion();
		if (promotion != null) {
			// The stored id defaults to 0, so a promotion with id 0 counts as already shown.
			long lastPromo = getLastPromo(context);
			if (promotion.getId() != lastPromo) {
				try {
					url = new PromotionService(context).getPromotion(promotion.getId());					
					// The id is saved only after a successful fetch, so a failed fetch is retried
					// next time. For example, stored 0 and promotion 7 fetches the page and stores
					// 7, and the next call returns "".
					setLastPromo(context, promotion.getId());
				} catch (PromotionException pe) {
				}				
			}
		}
		
		return url;
	}
	
	public static void buildWebView(Context context, final FrameLayout parent, String url) {
		final WebView welcomeWebview = new WebView(context);
		FrameLayout.LayoutParams paramsImage = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);
		final ImageView image = new ImageView(context);		
		
		// Padding is applied on top and right only, insetting the button from the corner chosen by
		// the TOP|RIGHT gravity.
		int padding = (int) context.getResources().getDimension(R.dimen.pt_cute_dialog_button_close_padding);
		image.setPadding(0, padding, padding, 0);
		image.setLayoutParams(paramsImage);
		image.setImageDrawable(image.getResources().getDrawable(R.drawable.bt_close));
		image.setVisibility(View.GONE);
		
		if (welcomeWebview != null) {
			welcomeWebview.setVisibility(View.VISIBLE);
			welcomeWebview.setBackgroundColor(0x00000000);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				welcomeWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			welcomeWebview.clearCache(true);
			welcomeWebview.getSettings().setBuiltInZoomControls(true);
			welcomeWebview.setInitialScale(1);
			welcomeWebview.getSettings().setUseWideViewPort(true);

			ViewGroup.LayoutParams paramsWebview = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			welcomeWebview.setLayoutParams(paramsWebview);
	        
			welcomeWebview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					
					// Casts context to Activity to post back to the UI thread. With a non-Activity
					// context the cast throws, the exception is swallowed, and the close button
					// stays hidden.
					try {
						((Activity) context).runOnUiThread(new Runnable() { 
							public void run() { 
								if (image != null) {
									image.setVisibility(View.VISIBLE);
								}						
						    }
						});
					} catch (Exception e) {
						
					}							    
				}
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					try {
						new URL(url);
						welcomeWebview.loadUrl(url);
					} catch (MalformedURLException me) {
						try {
							Pattern pattern = Pattern.compile(PATTERN_CUSTOM_PROTOCOL);
							Matcher matcher = pattern.matcher(url);
							if (matcher.matches()) {
								String protocol = matcher.group(1);
								if (protocol != null && protocol.equals(PROTOCOL_CLOSE)) {
									try {
										parent.removeAllViews();
										parent.setVisibility(View.GONE);									
									} catch (Exception e2) {
										
									}
									
								} else if (protocol != null && protocol.equals(PROTOCOL_OPEN_URL)) {
									Intent intentUrl = new Intent(
											Intent.ACTION_VIEW, 
											Uri.parse(matcher.group(0).replace(PROTOCOL_OPEN_URL, PROTOCOL_NORMAL)));
									context.startActivity(intentUrl);
									// Leaving through the handler below also closes the welcome view
									throw new IllegalArgumentException();
								} else {
									view.loadUrl(url);
								}
							} else {
								try {
									parent.removeAllViews();
									parent.setVisibility(View.GONE);		
								} catch (Exception e) {
									
								}

							}
						} catch (Exception e) {
							// Any failure here closes the frame, including a missing activity for
							// the intent and the throw after startActivity.
							try {
								parent.removeAllViews();
								parent.setVisibility(View.GONE);
							} catch (Exception e2) {
								
							}
						}
					}
					// Returns false in every branch, so the WebView also handles the URL itself.
					return false;
				}
			});	
			
		    // Only this first load goes through ServiceConfig.resolve; links followed later reach
		    // shouldOverrideUrlLoading unchanged.
		    welcomeWebview.loadUrl(ServiceConfig.resolve(url));
		    
		    parent.setVisibility(View.VISIBLE);
		    
			if (parent != null) {
				// The image is added after the web view so the FrameLayout draws it on top.
				parent.addView(welcomeWebview);
				parent.addView(image);
				
				image.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View v) {
						parent.removeAllViews();
						parent.setVisibility(View.GONE);								
					}
				});
			}
		}
	}

	public static long getLastPromo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_WELCOME_INFO, Context.MODE_PRIVATE);
		long value = sharedPreferences.getLong(SHARED_PREFERENCES_LAST_PROMO_KEY, 0);
		return value;		
	}

	public static void setLastPromo(Context context, long value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_WELCOME_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPrefScoreChampionsEditor = sharedPreferences.edit();
		sharedPrefScoreChampionsEditor.putLong(SHARED_PREFERENCES_LAST_PROMO_KEY,
				value);
		// commit writes synchronously; its caller getWelcomeUrl runs inside the background task.
		sharedPrefScoreChampionsEditor.commit();		
	}	
	
	public static int getNumEntries(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_WELCOME_INFO, Context.MODE_PRIVATE);
		int value = sharedPreferences.getInt(SHARED_PREFERENCES_NUM_ENTERS_KEY, 0);
		return value;		
	}

	/**
	 * Takes no value: it reads the stored count (0 when absent) and writes it back plus one, so 2
	 * becomes 3.
	 */
	public static void setNumEntries(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_WELCOME_INFO, Context.MODE_PRIVATE);		
		int value = sharedPreferences.getInt(SHARED_PREFERENCES_NUM_ENTERS_KEY, 0);
		value++;
		SharedPreferences.Editor sharedPrefScoreChampionsEditor = sharedPreferences.edit();
		sharedPrefScoreChampionsEditor.putInt(SHARED_PREFERENCES_NUM_ENTERS_KEY,
				value);
		sharedPrefScoreChampionsEditor.commit();		
	}		
}

/*
 * Splash screen that sets the billing account, records itself in a static field and starts ad
 * initialization on a background thread. Its background step deletes the cached cover and promo
 * images on external storage once more time than the cache duration has passed since the last
 * recorded reset.
 */
package com.gi.homecollection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;

import com.gi.adslibrary.AdsManager;
import com.gi.androidutilities.util.io.FileUtils;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.selnodor.standalone.BaseSplash;
import com.gi.selnodor.standalone.billing.BillingAccountManager;
import com.gi.selnodor.standalone.billing.PtStandaloneBillingService;

import java.io.File;

public abstract class HomeCollectionSplash extends BaseSplash {

  public static final String TAG = HomeCollectionSplash.class.getSimpleName();
  
  private static final String BANNERS_CACHE_LAST_RESET = null;
  
  /**
   * 259,200,000 ms is 72 hours.
   */
  private static final long BANNERS_CACHE_DURATION = 259200000L;

  protected abstract PtStandaloneBillingService.Account getAccount();
  
  /**
   * The newest splash, set in onCreate and cleared when that splash is destroyed.
   */
  public static Activity activity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
	
    super.onCreate(savedInstanceState);

    BillingAccountManager.getInstance().setAccount(getAccount());
    
    activity = this;
    
    // Ad setup runs off the main thread, and failures are only printed.
    new Thread() {         
        public void run() {
            try {
				AdsManager.initialize(HomeCollectionSplash.this, false);
				AdsManager.loadInterstitial(HomeCollectionSplash.this);
		    	AdsManager.removeBanner(HomeCollectionSplash.this);
			} catch (Exception e) {						
				e.printStackTrace();
			}
        }         
    }.start();
 }

@Override
protected void onStop() {
	   AdsManager.loadInterstitial(this);
   	AdsManager.removeBanner(this);
   	AdsManager.removeBanner(this);
   	
	super.onStop();

    AdsManager.removeBanner(this);
}

@Override
protected void onDestroy() {
    // The field is cleared only if no newer splash has replaced it.
    if (activity == this) {
        activity = null;
    }
    super.onDestroy();
}


  @Override
  protected Integer customDoInBackground() {
    // Delete the banner cache once in a while
    SharedPreferences sp = context.getSharedPreferences("Shared_Preferences", Context.MODE_PRIVATE);
    // Reads 0 when nothing is stored, so the first run always deletes the cache.
    Long banners_last_reset = sp.getLong(BANNERS_CACHE_LAST_RESET, 0L);
    long new_banners_cache_reset = System.currentTimeMillis();
    if (new_banners_cache_reset - banners_last_reset > BANNERS_CACHE_DURATION) {
      FileUtils.deleteDirectory(new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
          + "/.HomeCollection/covers"));
      FileUtils.deleteDirectory(new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
          + "/.HomeCollection/promos"));
      Logger.info(TAG, "Eliminadas los banners");

      // Update the last reset time
      SharedPreferences.Editor editor = sp.edit();
      // The time is saved only after a deletion, so the interval counts from the last actual
      // clear.
      editor.putLong(BANNERS_CACHE_LAST_RESET, System.currentTimeMillis());
      editor.commit();
    }
    return null;
  }

  @Override
  protected final Integer getContentLayoutId() {
    return R.layout.home_collection_splash;
  }
  
}

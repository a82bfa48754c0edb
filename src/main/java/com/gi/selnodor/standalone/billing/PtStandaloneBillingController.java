/*
 * Single billing controller created eagerly. When an item is bought, it records the purchased id
 * in preferences. If the current activity is a SelnoDorStandaloneInAppBilling, it also removes ads
 * on the UI thread.
 */
package com.gi.selnodor.standalone.billing;

import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.ObserverRegistry;
import com.gi.androidmarket.billing.market.controller.BillingController;
import com.gi.selnodor.standalone.SelnoDorStandaloneInAppBilling;

public class PtStandaloneBillingController extends BillingController {
  
  protected static PtStandaloneBillingController instance = new PtStandaloneBillingController();
  
  /**
   * The one controller, registered by the book screen.
   */
  public static PtStandaloneBillingController getInstance() {
    return instance;
  }

  @Override
  protected boolean onItemPurchased() {
    // activity is used as the Context before the null check below, so it must already be set when
    // this runs.
    PtStandaloneBillingAgreeActivity.markPurchased(activity, ObserverRegistry.getPurchasedItemId());
    
    if(activity != null && activity instanceof SelnoDorStandaloneInAppBilling)
    {
      // removeAds is posted to the UI thread instead of being called on the current thread.
      activity.runOnUiThread(new Runnable() {
          
          @Override
          public void run() {
            ((SelnoDorStandaloneInAppBilling) activity).removeAds();
          }
      });
    }
    
    return true;
  }

  @Override
  protected BillingService createBillingService() {
    return new PtStandaloneBillingService();
  }
  

}

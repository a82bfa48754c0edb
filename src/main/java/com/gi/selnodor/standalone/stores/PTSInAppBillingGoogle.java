/*
 * Abstract Google-store billing activity that, on creation, passes its subclass's purchase
 * listener to the shared PtStandaloneBillingHelper.
 */
package com.gi.selnodor.standalone.stores;

import android.os.Bundle;

import com.gi.selnodor.standalone.SelnoDorStandaloneInAppBilling;
import com.gi.selnodor.standalone.billing.PtStandaloneBillingHelper;
import com.gi.selnodor.standalone.billing.PtStandaloneBillingService;

public abstract class PTSInAppBillingGoogle extends SelnoDorStandaloneInAppBilling {

  /** Called when the activity is first created. */
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      PtStandaloneBillingHelper.getInstance().setListener(createPurchaseListener());

  }
  
  /**
   * Called once per onCreate, so every new instance supplies a fresh listener to the helper.
   */
  abstract protected PtStandaloneBillingService.PurchaseListener createPurchaseListener();
  
}

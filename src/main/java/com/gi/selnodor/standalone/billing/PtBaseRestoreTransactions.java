/*
 * Abstract restore activity that marks each restored product as purchased and records a sync flag
 * on success. Both values are kept in the "inapp_info" preferences shared with
 * PtStandaloneBillingAgreeActivity. Subclasses choose the layout and the activity to open
 * afterward. The static saveSync, markForSync and isSync methods let other classes set, clear and
 * read the flag.
 */
package com.gi.selnodor.standalone.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.gi.androidmarket.billing.PurchaseItem;
import com.gi.androidmarket.billing.RestoreInAppTransactions;
import com.gi.androidmarket.billing.exceptions.BillingException;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.selnodor.standalone.AppResourceIds.LayoutIds;

public abstract class PtBaseRestoreTransactions extends RestoreInAppTransactions {

  /**
   * Points to the most recently created instance; set in onCreate and never cleared here.
   */
  public static Activity restore   = null;
  private static final String BILLING_SYNC_SUCCESSFUL = "billing_sync_successful";

  protected abstract Integer getContentLayoutId();
  protected abstract Class<?> getMainActivity();


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    restore = this;
    
    // A null id from the subclass falls back to the default restoring layout.
    if(getContentLayoutId()!= null){
      setContentView(getContentLayoutId());
    }
    else{
        setContentView(LayoutIds.restoring_transactions);
   
    }
      
  }

  @Override
  protected void usePurchaseItemInformation(String orderId, int quatity, PurchaseItem pi) throws BillingException {
    // Each restored item is stored under its product id key, which verifyPurchase reads later.
    PtStandaloneBillingAgreeActivity.markPurchased(context, pi.getProductId());
  }

  @Override
  protected void markSuccessfulRestoring() {
    saveSync(context);
  }
  
  
  @Override
  protected void jump() {
    Intent i = new Intent(this, getMainActivity());
    // REORDER_TO_FRONT brings an existing main activity instance forward instead of stacking a new
    // copy.
    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

    startActivity(i);
  }

  @Override
  protected BillingService instanceOfBillingService() {
    return new PtStandaloneBillingService();
  }

  
  public static void saveSync(final Context context) {
    SharedPreferences preferences = context.getSharedPreferences("inapp_info", 0);
    SharedPreferences.Editor e = preferences.edit();
    e.putBoolean(BILLING_SYNC_SUCCESSFUL, true);
    // commit writes synchronously, so isSync sees the value as soon as this returns.
    e.commit();
  }

  public static void markForSync(final Context context) {
    SharedPreferences preferences = context.getSharedPreferences("inapp_info", 0);
    SharedPreferences.Editor e = preferences.edit();
    e.putBoolean(BILLING_SYNC_SUCCESSFUL, false);
    e.commit();
  }

  public static boolean isSync(final Context context) {
    // Defaults to false, so an app that never restored, or one marked by markForSync, reads as not
    // synced.
    return context.getSharedPreferences("inapp_info", 0).getBoolean(BILLING_SYNC_SUCCESSFUL, false);
  }

 
}

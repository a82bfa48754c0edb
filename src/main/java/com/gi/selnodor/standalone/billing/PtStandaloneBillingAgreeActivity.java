/*
 * Purchase-agreement activity with buttons to buy, to mark the app for a restore sync, and to
 * close. The item id and name come from intent extras read in onResume, and the InAppBilling base
 * gets them through getItemId and getItemName. On completion it stores the product in the
 * "inapp_info" preferences, sets the sync flag, confirms the purchase and returns the item id as
 * the result. The static markPurchased and verifyPurchase record and check ownership, with a
 * license check as fallback.
 */
package com.gi.selnodor.standalone.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gi.androidmarket.billing.InAppBilling;
import com.gi.androidmarket.billing.PurchaseItem;
import com.gi.androidmarket.billing.licensing.LicenseChecker;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.ObserverRegistry;
import com.gi.selnodor.standalone.AppResourceIds.LayoutIds;
import com.gi.selnodor.standalone.AppResourceIds.StringIds;
import com.gi.selnodor.standalone.AppResourceIds.ViewIds;

public class PtStandaloneBillingAgreeActivity extends InAppBilling{
  
//Id de la In-App de compras.
  private String inAppId = null;
  
//Nombre de la In-App
  private String inAppName = null; 


  /** Called when the activity is first created. */
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(LayoutIds.dialog_billing_agree);
      
        final LinearLayout btAgree = (LinearLayout) findViewById(ViewIds.btAgree);
        btAgree.setOnClickListener(new View.OnClickListener() {
          
          public void onClick(View v) {
            // The base class reads getItemId, which returns inAppId as set in onResume; onResume
            // runs before the user can tap.
            purchaseInApp();
         }
       });
        
        final LinearLayout btRestore = (LinearLayout) findViewById(ViewIds.btRestore);
        btRestore.setOnClickListener(new View.OnClickListener() {
          
          public void onClick(View v) {
            // This only clears the sync flag, so a later isSync reads false; no restore runs here.
            PtBaseRestoreTransactions.markForSync(context);
            Toast.makeText(context, StringIds.restore_market_success, Toast.LENGTH_SHORT).show();
         }
       });
        
        
        
        ImageView closeButton = (ImageView)findViewById(ViewIds.btClose);
          closeButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
              finish();
           }
         });
      
        
        
      }
  
  
    
  @Override
  protected void onResume() {
    super.onResume();
    Intent intent = getIntent();
    if (intent != null) {
      // Read on every resume; a missing extra sets the field back to null.
      inAppId = intent.getStringExtra("extra_key_in_app_id");
      inAppName = intent.getStringExtra("extra_key_in_app_name");
    }
  }
  
  @Override
  protected void onStart() {
      super.onStart();
  }

  @Override
  protected void onStop() {
      super.onStop();
  }

  //extends of InAppBilling

  @Override
  public String getItemId() {
    return inAppId;
  }

  @Override
  public String getItemName() {
    return inAppName;
  }

  @Override
  public void setupWidgets() {
  }

  @Override
  public void onPurchaseCanceled() {
    Toast.makeText(PtStandaloneBillingAgreeActivity.this, StringIds.inapp_cancel, Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  public void onPurchaseFailed() {
    Toast.makeText(PtStandaloneBillingAgreeActivity.this, StringIds.inapp_fail, Toast.LENGTH_SHORT).show();
    finish();
  }

  /**
   * Removes the shared controller singleton from purchase notifications.
   */
  @Override
  public void disposeBillingService() {
    // Unregister the Purchase observer
    ObserverRegistry.unregister(PtStandaloneBillingController.getInstance());
  }
  
  
  @Override
  public void inAppPurchaseCompleted(String itemId, Integer quantity, String assetId, PurchaseItem purchaseItem) {
    // The product id from purchaseItem is stored, not the itemId argument.
    markPurchased(context, purchaseItem.getProductId());
    
    PtBaseRestoreTransactions.saveSync(context);
     
    String[] idsArr = {assetId};
    // Confirms only this one asset id, with the given quantity.
    mBillingService.confirmPurchases(quantity, idsArr);
    
    Intent result = new Intent();

    result.putExtra("extra_key_in_app_id", this.getItemId());
    
    setResult(Activity.RESULT_OK,result);
    finish();
  }

  @Override
  protected BillingService instanceOfBillingService() {
    return new PtStandaloneBillingService();
  }
  
  
  
  
  /**
   * Each product is a boolean key named by its id in "inapp_info", written synchronously by
   * commit.
   */
  public static void markPurchased(final Context context, final String id) {
    SharedPreferences preferences = context.getSharedPreferences("inapp_info", 0);
    SharedPreferences.Editor e = preferences.edit();
    e.putBoolean(id, true);
    e.commit();
  }

  private static boolean isPurchased(final Context context, final String id) {
    return context.getSharedPreferences("inapp_info", 0).getBoolean(id, false);
  }

  /**
   * Checks the cached flag first, then the license checker, and caches a positive result. Any
   * exception is swallowed, and the method returns whatever res held when it was thrown.
   */
  public static boolean verifyPurchase(final Context context, String id) {
    boolean res = isPurchased(context, id);
    
    if (res) {
      return true;
    }
    
      try {
          LicenseChecker checker = new LicenseChecker(context);
          res = checker.verify(id);

          if (res) {
          markPurchased(context, id);
        }

          checker.close();
          
      } catch (Exception e) {}
    
    return res;
  }

  
  
}

/*
 * Declares what an activity must provide to the Amazon billing code: listener setters, user and
 * purchase data, preference access, and dialog and progress control. It also declares handlers for
 * SDK readiness, SDK errors and receipt events, which receive a receipt of type z.
 */
package com.gi.inapplibrary.amazon;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.inapp.purchasing.z;
import com.gi.inapplibrary.listener.PurchaseListener;

import java.util.Map;

public interface AmazonBillingCallbacks {
	
	  public void setBillingListener(PurchaseListener listener);
	  public void setOfferListener(PurchaseListener listener);
	  
	  public String getAmazonUserId();
	  public Map<String,String> getPurchaseParameters();
	  public void setRestoring(boolean restoring);
	  
	  /**
	   * This matches the Context method of the same signature, so an Activity satisfies it without
	   * extra code; getApplicationContext below works the same way.
	   */
	  public SharedPreferences getSharedPreferences (String name, int mode);
	  public boolean showCustomDialog(int id);
	  public void dismissCustomDialogs();
	  public void showProgress();
	  public void refreshState();
	  
	  public void setUserId(String userId);
	  public void onSdkReady();
	  public void onSdkError();
	  public Object resolveEntitlement(z receipt);
	  public Object resolvePurchase(z receipt);
	  public void onPurchaseSucceeded(z receipt);
	  public void onPurchaseFailed(z receipt);
	  public void onReceiptReceived(z receipt);
    public Context getApplicationContext();
	  public void clearPendingPurchases();
}

/*
 * Abstract base activity for Amazon in-app purchases. onCreate prepares the pending-view list and
 * the extra-parameter map. onStart registers a purchasing observer built around this activity. On
 * resume, if the subclass asks for it, the activity copies the subclass's consumable counts into
 * private shared preferences. Subclasses implement the callback interface, plus two abstract hooks
 * that decide whether to save and which counts to save.
 */
package com.gi.inapplibrary.amazon;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.amazon.inapp.purchasing.x;
import com.gi.androidutilitiesretro.CustomFragmentActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public abstract class AmazonBilling extends CustomFragmentActivity implements AmazonBillingCallbacks{

	protected LinkedList<View> pendingViews;
	private String preferencesName;
	public Map<String,String> extraParameters;
	
	@Override
	protected void onStart(){
		super.onStart();
		// registers the purchasing observer with the Amazon SDK
		x.a(new AmazonPurchasingObserver(this));
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);	
		
		context = this;
		pendingViews = new LinkedList<View>();
		extraParameters = new HashMap<String,String>();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This check runs on every resume, so the saved counts are rewritten each time the
		// activity returns to the foreground.
		if(shouldRestoreConsumables())
			saveConsumableQuantities();
		
	}
	
	/********************************************************************************
	 **********************Recuperacion de los consumibles***************************
	 *******************************************************************************/

	
	private void saveConsumableQuantities(){

		HashMap<String,Integer> consumables = getConsumableQuantities();
		if(consumables!=null && !consumables.isEmpty()){
			SharedPreferences.Editor editor = getBillingPreferencesEditor();
			
			for( String sku : consumables.keySet()){
				// One key per SKU: for example, SKU "gems" with a count of 5 is saved as
				// consumable_quantity_gems = 5.
				editor.putInt("consumable_quantity_" + sku,
						consumables.get(sku));
			}
			// commit writes synchronously; nothing is written when the map is null or empty.
			editor.commit();
		}
		
	}
	
	
	protected SharedPreferences getBillingPreferences(){
		return getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
	}
	
	protected SharedPreferences.Editor getBillingPreferencesEditor(){
		return getBillingPreferences().edit();
	}

	protected abstract boolean shouldRestoreConsumables();
	protected abstract HashMap<String,Integer> getConsumableQuantities();


}

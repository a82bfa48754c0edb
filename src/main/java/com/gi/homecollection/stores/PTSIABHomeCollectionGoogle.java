/*
 * Pins the store-dependent answers of an abstract in-app billing base to the Google store: store
 * type, push enabled, empty ebook data folder, not a demo. The more-apps link, the item id and the
 * agreement activity class can still be overridden, and the class itself stays abstract.
 */
package com.gi.homecollection.stores;

import com.gi.homecollection.HomeCollectionStandaloneInAppBilling;
import com.gi.selnodor.standalone.billing.PtStandaloneBillingAgreeActivity;
import com.tb.touchybooksstandalone.stores.manager.StoreManager.StoreType;

public abstract class PTSIABHomeCollectionGoogle extends HomeCollectionStandaloneInAppBilling {
	
	public static final String TAG = PTSIABHomeCollectionGoogle.class.getSimpleName();	

	@Override
	protected final StoreType getStore() {
		return StoreType.GOOGLE;
	}

	@Override
	protected final boolean isPushEnabled() {
		return true;
	}	
	
	@Override
	protected final String getEbookDataFolder() {
		return "";
	}
	
	@Override
	protected final boolean isDemo() {
		return false;
	}
	
	@Override
	public final boolean hasMoreApps() {
		return !isAdsEnabled();
	}

	@Override
	protected String getUrlMoreApps() {
		return "http://market.android.com/details?id=com.gi.selnodor.gold&referrer=utm_source%3Dindependent%26utm_campaign%3Ddefaultmoreapps";
	}

	@Override
	protected String getInAppItemId() {
		// The item id is "hc." plus the package name, so package a.b gives hc.a.b.
		return "hc." + getPackageName();
	}

	@Override
	protected Class<?> getBillingAgreeActivityClass() {
		return PtStandaloneBillingAgreeActivity.class;
	}

}

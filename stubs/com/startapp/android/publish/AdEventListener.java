package com.startapp.android.publish;

/**
 * Stand-in for the StartApp ad SDK (com.startapp), which can't be had here. It never has an ad:
 * loads fail, nothing is ever ready to show and banners stay empty.
 */
public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}

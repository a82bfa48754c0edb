package com.startapp.android.publish;

/**
 * Stand-in for the StartApp ad SDK (com.startapp), which can't be had here. It never has an ad:
 * loads fail, nothing is ever ready to show and banners stay empty.
 */
public interface AdDisplayListener {

	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);

	void adNotDisplayed(Ad ad);
}

package com.gi.adslibrary;

/**
 * State of the ads shared by the screens.
 */
public class AdsStatus {

	/**
	 * True from the moment an interstitial has loaded until it is shown.
	 */
	public static boolean interstitialLoaded = false;
}

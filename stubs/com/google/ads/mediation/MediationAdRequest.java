package com.google.ads.mediation;

/**
 * Stand-in for the legacy Google AdMob SDK (com.google.ads), which can't be had here. It never has
 * an ad: banners stay empty and interstitials fail to load with NO_FILL.
 */
public class MediationAdRequest {
}

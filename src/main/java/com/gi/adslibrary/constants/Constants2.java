/*
 * Log tag under which the mediation code writes its errors.
 */
package com.gi.adslibrary.constants;

public class Constants2 {

	public static final String LOG_TAG = "AdsLibrary";
}

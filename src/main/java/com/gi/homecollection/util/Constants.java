/*
 * Holds shared paths, preference and store constants. It also works out the device-type code for
 * the catalog service and caches it in the mutable static ANDROID_DEVICE.
 */
package com.gi.homecollection.util;

import android.content.Context;

import com.gi.androidutilities.device.DeviceUtils;
import com.gi.homecollection.ws.ICollectionService;

public class Constants {
	
	private static final String TAG = Constants.class.getSimpleName();
	
	public static final String COVER_TEMP_PATH = "/.HomeCollection/covers";
	public static final String PROMO_IMAGES_TEMP_PATH = "/.HomeCollection/promos";
	
	public static final String SHARED_PREFERENCES = "Shared_Preferences";
	
	/**
	 * Read by getUserDeviceType, so set it before the first call; once the result is cached, later
	 * changes here are ignored.
	 */
	public static Integer STORE_ID = 0;
	public static final int STORE_GOOGLE = 0;
	public static final int STORE_AMAZON = 1; 
	
	public static Integer ANDROID_DEVICE = null;
	
	public static final String IMAGES_URL_BASE = "http://images.example/";

	/**
	 * For store 0 or 1 this picks the tablet or phone code from ICollectionService once. Any other
	 * STORE_ID leaves ANDROID_DEVICE null, and unboxing it on return throws NullPointerException.
	 */
	public static int getUserDeviceType(Context context) {
		if (Constants.ANDROID_DEVICE == null) {
			switch(Constants.STORE_ID) {
			case STORE_GOOGLE:
				if (DeviceUtils.isTablet(context)) {
					Constants.ANDROID_DEVICE = ICollectionService.ANDROID_HD_GOOGLE;
				} else {
					Constants.ANDROID_DEVICE = ICollectionService.ANDROID_SD_GOOGLE;
				}
				break;
				
			case STORE_AMAZON:
				if (DeviceUtils.isTablet(context)) {
					Constants.ANDROID_DEVICE = ICollectionService.ANDROID_HD_AMAZON;
				} else {
					Constants.ANDROID_DEVICE = ICollectionService.ANDROID_SD_AMAZON;
				}
				break;
			}
		}
		
		return Constants.ANDROID_DEVICE;
	}
	
	
}

/*
 * Activity that, when created, logs the build properties, the OS version fields and the default
 * time zone ID at debug level under the tag "Prueba", then shows the main layout.
 */
package com.gi.pushlibrary;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.gi.androidutilities.utils.log.Logger;

import java.util.TimeZone;

public class Prueba extends Activity {
	
	
   /** Called when the activity is first created. */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      
      // Build.VERSION.SDK is the API level as a string; the next line logs the same level as an
      // int through SDK_INT.
      Logger.debug("Prueba", "VERSION SDK: " + Build.VERSION.SDK);
      Logger.debug("Prueba", "VERSION SDK INT: " + Build.VERSION.SDK_INT);
      Logger.debug("Prueba", "MODEL: " + Build.MODEL);
      Logger.debug("Prueba", "DEVICE: " + Build.DEVICE);
      Logger.debug("Prueba", "MANUFACTURER: " + Build.MANUFACTURER);
      Logger.debug("Prueba", "HARDWARE (Version 8): " + Build.HARDWARE);
      Logger.debug("Prueba", "BRAND: " + Build.BRAND);
      Logger.debug("Prueba", "PRODUCT: " + Build.PRODUCT);
      Logger.debug("Prueba", "FINGERPRINT: " + Build.FINGERPRINT);
      Logger.debug("Prueba", "VERSION CODENAME: " + Build.VERSION.CODENAME); 
      Logger.debug("Prueba", "VERSION INCREMENTAL: " + Build.VERSION.INCREMENTAL); 
      Logger.debug("Prueba", "VERSION RELEASE: " + Build.VERSION.RELEASE); 
      Logger.debug("Prueba", "TIME ZONE: " + TimeZone.getDefault().getID()); 
      
      
      
      // The layout is set only after every value is logged, and its id comes from the ResourceIds
      // constants.
      setContentView(ResourceIds.Layout.main);
   }
}

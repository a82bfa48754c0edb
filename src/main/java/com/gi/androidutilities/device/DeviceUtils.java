package com.gi.androidutilities.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 
 * Clase de utilidades del dispositivo (teléfono, tablet) (tipo de pantalla, idioma, version OS, etc.)<br /><br />
 * 
 *
 */
public class DeviceUtils {

	public static String getSystemLanguage() {
		// Returns only the language code, such as "es", without the country.
		return Locale.getDefault().getLanguage();
	}
	
	public static void setLocale(Context context, Locale locale) {
		Resources res = context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// This changes the shared Resources configuration in place, so later lookups through these
		// Resources use the new locale.
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
	}
	
	/**
	 * Comprueba si la pantalla pertenece a una tablet (Android 3.0 en adelante).
	 * 
	 * @param ctxt contexto
	 * @return True si la pantalla pertence a una tablet (Android 3.0 en adelante).
	 */
	public static boolean isTablet(Context ctxt) {
		// Below API 11 it is never a tablet, 11 to 13 always is, 14 to 16 needs an xlarge screen,
		// and 17 onwards accepts large or bigger.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return false;
		} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Honeycomb --> tablet.
			return true;
		} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Ice_cream_sandwich --> xlarge.
			return isXLargeOrBigger(ctxt);
		} else {
			// A partir de JB 4.2 --> large --> incluye xlarge
			return isLargeOrBigger(ctxt);
		}
	}
	
	/**
	 * Devolverá true si la pantalla es xlarge o bigger.
	 * 
	 * @param ctxt contexto
	 * @return true si la pantalla es xlarge o mayor
	 */
	public static boolean isXLargeOrBigger(Context ctxt) {
		// The masked size is compared as a number: 3 is large and 4 is xlarge, so above 3 means
		// xlarge or any bigger size.
		return (ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Devolverá true si la pantalla es large o bigger.
	 * 
	 * @param ctxt contexto
	 * @return true si la pantalla es large o mayor
	 */
	public static boolean isLargeOrBigger(Context ctxt) {
		// Accepts large (3), xlarge (4) and any higher size value.
		return (ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Devolverá true si la pantalla es large (pero no xlarge ni bigger).
	 * 
	 * @param ctxt contexto
	 * @return true si la pantalla es exactamente large
	 */
	public static boolean isLargeScreen(Context ctxt) {
		return (ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Devolverá true si la pantalla es xlarge (pero no bigger).
	 * 
	 * @param ctxt contexto
	 * @return true si la pantalla es exactamente xlarge
	 */
	public static boolean isXLargeScreen(Context ctxt) {
		return (ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
	
	/**
	 * Lanza la aplicación "packagename". Si la aplicación no existe en el dispositivo, lanzará una excepción.<p>
	 * 
	 * @param ctxt contexto desde el que se lanza la aplicación
	 * @param packagename paquete de la aplicación a lanzar
	 * @throws ActivityNotFoundException si no hay actividad de lanzamiento para el paquete
	 * @throws PackageManager.NameNotFoundException 
	 */
	public static void launchApp(Context ctxt, String packagename) throws ActivityNotFoundException, PackageManager.NameNotFoundException {

		Intent launchIntent = new Intent(); 
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity. That case is reported as ActivityNotFoundException.
		launchIntent = ctxt.getPackageManager().getLaunchIntentForPackage(packagename);
		if (launchIntent != null) {
			ctxt.startActivity(launchIntent);
		} else {
			throw new ActivityNotFoundException();
		}
	}
	
}

/*
 * Shared helpers for the collection web services. Subclasses read the app's package name from a
 * Context and the default locale's language, then pass them, along with a device type, to the
 * add*Parameter methods. Each of those methods validates its value and puts it into the request
 * parameter map under a fixed key. On a bad value, an adder logs the error and throws
 * ParametersException before touching the map, so the map is left unchanged.
 */
package com.gi.homecollection.ws.impl;

import android.content.Context;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.homecollection.exception.ParametersException;
import com.gi.homecollection.ws.IBaseCollectionService;
import com.gi.webservicelibrary.ServiceConfig;

import java.util.Locale;
import java.util.Map;

public class BaseCollectionService extends ServiceConfig implements IBaseCollectionService {
	
	private static final String TAG = BaseCollectionService.class.getSimpleName();
	
	protected void addLanguageParameter(Map<String,String> params, String language) throws ParametersException {
		if (language == null || language.equals(""))
		{
			Logger.error(TAG,"Error en los parametros del nuevo pedido");
			throw new ParametersException();
		}
		params.put("language", language);
	}
	
	protected void addDeviceTypeParameter (Map<String,String> params, Integer deviceType) throws ParametersException {
		if (deviceType == null)
		{
			Logger.error(TAG,"Error en los parametros del nuevo pedido");
			throw new ParametersException();
		}
		// Stored as decimal text, so a device type of 2 becomes "2".
		params.put("device_type", deviceType.toString());
	}
	
	protected void addApplicationIdentifierParameter(Map<String, String> params, String applicationIdentifier) throws ParametersException {
		if (applicationIdentifier == null)
		{
			Logger.error(TAG,"Error en los parametros del nuevo pedido");
			throw new ParametersException();
		}
		params.put("application_identifier",applicationIdentifier);
	}
	
	protected String getApplicationIdentifier(Context context)
	{
		String packageName = null;
		
		packageName = context.getPackageName();
		
		return packageName;
	}
	
	protected String getLanguage(Context context)
	{
		String language = null;
		
		Locale current = Locale.getDefault();
		// This is the three-letter ISO 639-2 code, so an English locale yields "eng" rather than
		// "en".
		language= current.getISO3Language(); 
		
		return language;
	}
	
	

}

/*
 * Fetches the collection description from the remote API. getCollection builds the endpoint path
 * from the APPLICATIONS and INFO segments, then fills a parameter map with language, device type
 * and package name through the inherited helpers. It runs an EntityRequest that maps the response
 * to a Collection. Each caught failure (bad parameters, no connectivity, a malformed URL, a
 * request error or a server error) is logged and rethrown as a bare CollectionException, so
 * callers see one exception type without the cause.
 */
package com.gi.homecollection.ws.impl;

import android.content.Context;
import android.util.Log;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.homecollection.exception.CollectionException;
import com.gi.homecollection.exception.ParametersException;
import com.gi.homecollection.util.Constants;
import com.gi.homecollection.ws.ICollectionService;
import com.gi.homecollection.ws.dto.Collection;
import com.gi.webservicelibrary.exceptions.NoConnectionException;
import com.gi.webservicelibrary.exceptions.RequestException;
import com.gi.webservicelibrary.exceptions.ServerException;
import com.gi.webservicelibrary.request.EntityRequest;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

public class CollectionService extends BaseCollectionService implements ICollectionService{

	private static final String TAG = CollectionService.class.getSimpleName();
	
	public CollectionService(Context context)
	{
		super();
		// getCollection reads the device type and package name through this context, so it must
		// not be null.
		this.context = context;
	}
	
	@Override
	public Collection getCollection() throws CollectionException{
		StringBuffer address = new StringBuffer("http://appscollection.example/api/1/");
		address.append(APPLICATIONS);
		address.append("/");
		address.append(INFO);
		
		try {
			// A fresh map is built on each call, so parameters from an earlier call are never
			// carried over.
			Map<String, String> params = new HashMap<String, String>();
			
			addLanguageParameter(params, getLanguage(context));
			addDeviceTypeParameter(params, Constants.getUserDeviceType(context));
			addApplicationIdentifierParameter(params,getApplicationIdentifier(context));
			
			Log.d(TAG,"Url: " + address + " Params: " + params);
			EntityRequest<Collection> request = new EntityRequest<Collection>(address.toString(), params ,Collection.class);
			request.executeWithParams();
			Collection collection = request.getEntity();
			return collection;
		} catch (ParametersException e) {
			Logger.error(TAG,"Error en los parametros de la url");
			throw new CollectionException();
		} catch (NoConnectionException e) {
			Logger.error(TAG,"No existe conexi\u00f3n a internet");
			throw new CollectionException();
		} catch (MalformedURLException e) {
			Logger.error(TAG, e.getMessage());
			throw new CollectionException();
		} catch (RequestException e) {
			Logger.error(TAG, e.getMessage());
			throw new CollectionException();
		} catch (ServerException e) {
			Logger.error(TAG, e.getMessage());
			throw new CollectionException();
		}
	}

}

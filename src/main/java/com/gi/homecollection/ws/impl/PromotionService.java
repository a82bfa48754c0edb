/*
 * Builds the full address of a promotion without sending any request. The promotion id is appended
 * to the path as a promotion_id segment. The same language, device type and package-name
 * parameters used by the other services go into a map, and the path and map are passed to
 * UrlBuilder, whose result is returned. Parameter and URL errors are logged and surfaced as a
 * plain PromotionException.
 */
package com.gi.homecollection.ws.impl;

import android.content.Context;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.homecollection.exception.ParametersException;
import com.gi.homecollection.exception.PromotionException;
import com.gi.homecollection.util.Constants;
import com.gi.homecollection.ws.IPromotionService;
import com.gi.webservicelibrary.util.UrlBuilder;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

public class PromotionService extends BaseCollectionService implements IPromotionService{

	private static final String TAG = PromotionService.class.getSimpleName();
	
	public PromotionService(Context context)
	{
		super();
		this.context = context;
	}
	
	@Override
	public String getPromotion(Long promotionId) throws PromotionException{
		StringBuffer address = new StringBuffer("http://appscollection.example/api/1/");
		address.append("promotions");
		
		try {
			// The id is appended before the map is filled, so a null id aborts the call before any
			// other parameter is read.
			addPromotionIdParameter(address, promotionId);
			
			Map<String, String> params = new HashMap<String, String>();
			
			addLanguageParameter(params, getLanguage(context));
			addDeviceTypeParameter(params, Constants.getUserDeviceType(context));
			addApplicationIdentifierParameter(params,getApplicationIdentifier(context));
			
			String url = UrlBuilder.build(address.toString(), params);
			return url;
		} catch (ParametersException e) {
			Logger.error(TAG,"Error en los parametros de la url");
			throw new PromotionException();
		} catch (MalformedURLException e) {
			Logger.error(TAG, e.getMessage());
			throw new PromotionException();
		}
	}
	
	private void addPromotionIdParameter(StringBuffer address, Long promotionId) throws ParametersException {
		if (promotionId == null || promotionId.equals(""))
		{
			Logger.error(TAG,"Error en los parametros de la url");
			throw new ParametersException();
		}
		
		address.append("/");
		address.append("promotion_id");
		address.append("/");
		// For id 42 the path ends in promotions/promotion_id/42.
		address.append(promotionId.toString());
	}
}

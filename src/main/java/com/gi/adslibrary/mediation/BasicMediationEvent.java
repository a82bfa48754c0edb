package com.gi.adslibrary.mediation;

import android.util.Log;

import com.gi.adslibrary.constants.Constants2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the custom mediation events. The mediation server parameter is a JSON object of strings,
 * such as {"developerid":"1","appid":"2"}.
 */
public abstract class BasicMediationEvent
{
	/**
	 * Null when the parameter is missing or is not a JSON object.
	 */
	protected Map<String, String> checkParameters(String serverParameter)
	{
		if (serverParameter == null || serverParameter.length() == 0)
			return null;
		try
		{
			JSONObject json = new JSONObject(serverParameter);
			Map<String, String> map = new HashMap<String, String>();
			Iterator<String> keys = json.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				map.put(key, json.optString(key));
			}
			return map;
		}
		catch (JSONException e)
		{
			Log.e(Constants2.LOG_TAG, "Unusable server parameter: " + serverParameter);
			return null;
		}
	}

	/**
	 * Null when the key is missing or empty.
	 */
	protected String getParameterString(Map<String, String> map, String key)
	{
		String value = map.get(key);
		return value == null || value.length() == 0 ? null : value;
	}

	public abstract boolean cleanAds();

	public abstract String getPublisher();
}

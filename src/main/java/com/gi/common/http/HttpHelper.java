package com.gi.common.http;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs a request and gives back the body of a 200 answer, read into memory; null for any other
 * status, no body, or a failed connection.
 */
public class HttpHelper {

	private static final String TAG = HttpHelper.class.getSimpleName();

	public static HttpEntity execute(Context context, HttpUriRequest request) {
		return execute(context, request, null);
	}

	/**
	 * The parameters go form-encoded in the body of a POST.
	 */
	public static HttpEntity execute(Context context, HttpUriRequest request, List<NameValuePair> params) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			if (params != null && request instanceof HttpEntityEnclosingRequest) {
				((HttpEntityEnclosingRequest) request).setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || response.getEntity() == null) {
				Log.e(TAG, request.getURI() + " answered " + response.getStatusLine());
				return null;
			}
			return new BufferedHttpEntity(response.getEntity());
		} catch (IOException e) {
			Log.e(TAG, request.getURI() + " failed: " + e);
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}

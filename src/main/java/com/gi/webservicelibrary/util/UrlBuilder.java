/*
 * Appends each map entry to the base URL as a UTF-8 encoded key=value query pair, then checks that
 * the result parses as a URL; a parse failure, or an encoding failure rethrown, surfaces as
 * MalformedURLException.
 */
package com.gi.webservicelibrary.util;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Construye la url de una petición añadiéndole los parámetros (codificados) como query.
 */
public class UrlBuilder {

	public static String build(String url, Map<String, String> params) throws MalformedURLException {
		StringBuilder builder = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Entry<String, String> param : params.entrySet()) {
				builder.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"));
				builder.append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			throw new MalformedURLException(e.getMessage());
		}
		// Valida la url resultante
		new URL(builder.toString());
		return builder.toString();
	}
}

package com.gi.webservicelibrary;

import android.content.Context;

public class ServiceConfig {

	/**
	 * Etiqueta que identifica al módulo
	 */
	public static final String TAG = ServiceConfig.class.getSimpleName();
	
	/**
	 * When this is null, requests skip the connectivity check and assume a network is available.
	 */
	public static Context context;

	/**
	 * One setting for runs and tests: the system property "services.host" ("http://127.0.0.1:8080")
	 * stands for the host of every service URL; when it is not set the URLs are used as they are.
	 */
	public static String resolve(String url) {
		String host = System.getProperty("services.host");
		if (host == null || url == null || !url.matches("(?s)https?://.*")) return url;
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return host + (path < 0 ? "" : url.substring(path));
	}
}

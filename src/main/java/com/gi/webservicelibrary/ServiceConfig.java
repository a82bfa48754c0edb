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
	
}

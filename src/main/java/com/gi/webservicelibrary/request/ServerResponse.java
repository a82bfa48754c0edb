package com.gi.webservicelibrary.request;

/**
 * Estructura para la lectura de la respuesta
 *
 */
public final class ServerResponse {
	
	/**
	 * Código de estado HTTP de la respuesta
	 */
	public int statusCode;
	
	public String body;
	
	/**
	 * Leaves statusCode at 0 and body null until they are set.
	 */
	public ServerResponse() {
	}
	
	public ServerResponse(int status, String body) {
		super();
		this.statusCode = status;
		this.body = body;
	}
	
}

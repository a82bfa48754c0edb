package com.gi.webservicelibrary.cache;

import android.content.SharedPreferences;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.webservicelibrary.ServiceConfig;
import com.gi.webservicelibrary.exceptions.CacheMissException;
import com.gi.webservicelibrary.request.ServerResponse;

/**
 * Almacén de las respuestas de los servicios
 * 
 * Las respuestas almacenadas se consideran válidas durante 35 minutos
 *
 */
public class ResponseCache {
	
	private static ResponseCache instance;
	
	private SharedPreferences preferences;
	
	/*
	 * Si la instancia no existe salta una exepcion, no crea la instancia por que no sabe como inicializarla
	 */
	/**
	 * 
	 * @return La instancia de la caché
	 * @throws CacheMissException Si la instancia no ha sido inicializada
	 */
	public static ResponseCache getInstance() throws CacheMissException
	{
		// The instance is never created here, so a cache that was never set up behaves like a
		// miss.
		if (instance == null)
			throw new CacheMissException();
		
		return instance;
	}
	
	/**
	 * Recupera la respuesta almacenada para una url
	 * 
	 * @param url Clave de la petición
	 * @return La respuesta almacenada
	 * @throws CacheMissException Si no hay datos válidos para la url
	 */
	public ServerResponse load(String url) throws CacheMissException
	{
		// Obtenemos la fecha desde que se cargaron los datos
		long cacheTime = preferences.getLong(url + "time", -1);
		// No stored time and a stored time of -1 both count as a miss.
		if (cacheTime == -1)
		{
			Logger.info(ServiceConfig.TAG, "Cache", "No existe información de tiempo");
			throw new CacheMissException();
		}
		
		// Verificamos si han pasado mas de 35 minutos desde que se guardó la informacion
		if (cacheTime + (35 * 60 * 1000) <= System.currentTimeMillis())
		{
			// Reached once the entry is 2,100,000 ms (35 * 60 * 1000) old or older.
			Logger.info(ServiceConfig.TAG, "Cache", "La cache para esta petición ha caducado");
			throw new CacheMissException();
		}
		
		// Obtenemos el status code de la petición
		int statusCode = preferences.getInt(url + "status", -1);
		if (statusCode == -1)
		{
			Logger.info(ServiceConfig.TAG, "Cache", "El estado almacenado no es correcto");
			throw new CacheMissException();
		}
		
		// Obtenemos la información almacenada
		String responseData = preferences.getString(url + "data", null);
		if (responseData == null)
		{
			Logger.info(ServiceConfig.TAG, "Cache", "No existian datos guardados");
			throw new CacheMissException();
		}
		
		Logger.info(ServiceConfig.TAG, "Cache", "Datos obtenidos con exito");
		return new ServerResponse(statusCode, responseData);
	}
	
	public void store(String url, ServerResponse response)
	{
		// Each url uses three keys, url + "status", url + "data" and url + "time", all written in
		// one commit so load finds them together.
		SharedPreferences.Editor editor = preferences.edit();
		
		// Guardamos los datos de la respuesta
		editor.putInt(url + "status", response.statusCode);
		editor.putString(url + "data", response.body);
		editor.putLong(url + "time", System.currentTimeMillis());
		
		editor.commit();
	}
	
}

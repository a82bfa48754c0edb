package com.gi.webservicelibrary.request;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.webservicelibrary.exceptions.ResponseParseException;
import com.gi.webservicelibrary.exceptions.ServerErrorException;
import com.gi.webservicelibrary.model.AbstractEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.MalformedURLException;
import java.util.Map;

// Petición cuya respuesta JSON se convierte en una entidad del tipo indicado
public class EntityRequest<T extends AbstractEntity> extends WebServiceRequest {
	
	private static final String TAG = EntityRequest.class.getSimpleName();

	protected Class<T> entityClass;

	protected T entity;
	
	/**
	 * The class is kept so Gson can build a T at runtime, which the type parameter alone cannot
	 * give.
	 */
	public EntityRequest(String url, Map<String, String> urlParams, Class<T> clazz)
			throws MalformedURLException {
		super(url, urlParams);

		entityClass = clazz;
	}

	@Override
	protected void handleResponse(ServerResponse response) throws ResponseParseException {
		// El Json Responce se parsea
		try {
			Logger.info(TAG, "Petición de lista de promociones realizada con éxito");
			// Only JsonSyntaxException is turned into ResponseParseException; other runtime errors from
			// Gson pass through unchanged.
			entity = getGson().fromJson(response.body, entityClass);
			Logger.info(TAG,
					"Extracción de información de la lista de promociones realizada con éxito");
		} catch (JsonSyntaxException e) {
			Logger.error(TAG, "Error al parsear la respuesta");
			throw new ResponseParseException();
		}
	}

	/**
	 * Builds a new Gson on each call; override to register custom adapters.
	 */
	protected Gson getGson() {
		return new Gson();
	}

	public T getEntity() {
		return entity;
	}

	/**
	 * Returning normally means a 400 response ends the request without an exception and leaves
	 * entity unchanged.
	 */
	@Override
	protected void handleServerError(ServerResponse response) throws ServerErrorException {
		// Por defecto no se hace nada ante un error del servidor
	}

}

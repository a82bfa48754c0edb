package com.gi.webservicelibrary.request;

import com.gi.androidutilities.network.ConnectivityChecker;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.webservicelibrary.ServiceConfig;
import com.gi.webservicelibrary.cache.ResponseCache;
import com.gi.webservicelibrary.exceptions.CacheMissException;
import com.gi.webservicelibrary.exceptions.NoConnectionException;
import com.gi.webservicelibrary.exceptions.ResponseParseException;
import com.gi.webservicelibrary.exceptions.RequestException;
import com.gi.webservicelibrary.exceptions.ServerErrorException;
import com.gi.webservicelibrary.exceptions.ServerException;
import com.gi.webservicelibrary.exceptions.UnexpectedStatusException;
import com.gi.webservicelibrary.util.UrlBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Envia una petición al servidor, la procesa y la devuelve
 * 
 *
 */
public abstract class WebServiceRequest {

	/**
	 * When true, responses are read from ResponseCache and successful ones are stored back into
	 * it.
	 */
	private boolean useCache;
	
	private String url;
	
	/**
	 * May be null, in which case the url is fetched unchanged.
	 */
	private Map<String, String> params;
	
	private Map<String, String> headers;
	
	/**
	 * Construye un request para la url indicada, sin parámetros
	 * @param url Dirección a la que queremos llamar
	 * @throws MalformedURLException Si la url no es válida
	 */
	public WebServiceRequest(String url) throws MalformedURLException {
		// setUrl validates the url, so a malformed one makes the constructor throw.
		setUrl(url);

		params = null;
		headers = null;
	}
	
	/**
	 * Construye un request con parámetros que se añaden a la url
	 * @param url Dirección a la que queremos llamar
	 * @param urlParams Parametros con los que queremos llamar
	 * @throws MalformedURLException Si la url no es válida
	 */
	public WebServiceRequest(String url, Map<String, String> urlParams) throws MalformedURLException {
		setUrl(url);
		setParams(urlParams);
		
		headers = null;
	}
	

	/**
	 * Realiza la petición y traduce los errores producidos
	 * 
	 * @throws NoConnectionException
	 */
	public void execute() throws NoConnectionException, RequestException, ServerException {
		// The connectivity check runs before the cache lookup, so cached data is not served while
		// offline.
		if(!isNetworkAvailable())
			throw new NoConnectionException();
		try {
			// The timeout and protocol catches must stay above IOException, their superclass, or
			// they would not compile.
			performRequest();
		} catch(ConnectTimeoutException e) {
			throw new RequestException("Connection Timeout");
		} catch (SocketTimeoutException e) {
			throw new RequestException("Socket Timeout");
		} catch (ClientProtocolException e) {
			throw new RequestException("Protocolo erroneo");
		} catch (IOException e) {
			throw new RequestException("Error al realizar la petición");
		} catch (UnexpectedStatusException e) {
			throw new RequestException("Respuesta del servidor no contemplada");
		} catch (ResponseParseException e) {
			throw new RequestException("Error al manipular los datos de la resupesta del servidor");
		} catch(ServerErrorException e) {
			// Only a server error that carries a body becomes ServerException; everything else
			// becomes RequestException.
			if(e.getBody() != null)
				throw new ServerException(e.getBody());
			throw new RequestException("El servidor devuelve error");
		}
	}

	private boolean isNetworkAvailable() {
		// Without a context there is nothing to check, so the network is treated as available.
		if (ServiceConfig.context != null) {
			return ConnectivityChecker.isConnected(ServiceConfig.context);
		}
		return true;
	}
	
	/**
	 * Ejecuta la petición GET
	 * 
	 * @throws ResponseParseException 
	 * @throws UnexpectedStatusException 
	 * @throws ServerErrorException 
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 * @throws ConnectTimeoutException 
	 */
	private void performRequest() throws ConnectTimeoutException, ClientProtocolException, IOException, UnexpectedStatusException, ResponseParseException, ServerErrorException {
		ServerResponse response;
		// Verificamos si se ha establecido la caché para esta petición
		if (useCache) {
			Logger.debug(ServiceConfig.TAG, "Request", "Intentando recuperar los datos de la cache");
			try {
				// Intentamos recuperar los datos de la caché
				response = ResponseCache.getInstance().load(url);
				Logger.debug(ServiceConfig.TAG, "Request", "Información recuperada de la cache con exito");
			} catch (CacheMissException e) {
				Logger.debug(ServiceConfig.TAG, "Request", "Fallo al acceder a la cache de datos");
				// On this path the cache key is the url alone and the fetch sends no params.
				response = fetch(url, null, null);
				
				// Verificamos que el estado de la llamada no de error
				if (response.statusCode == HttpStatus.SC_OK) {
					// Guardamos la información en caché
					try {
						// Only 200 responses are stored, so a cached response always reaches the
						// switch as 200.
						ResponseCache.getInstance().store(url, response);
					} catch (CacheMissException ex) {
						// A missing cache only skips the store; the fetched response is still
						// handled below.
						Logger.debug(ServiceConfig.TAG, "Request", "No se puedo guardar la información en la cache");
					}
				}
			}
		} else {
			response = fetch(url, params, null);
		}
		
		// 200 goes to the parser and 400 goes to the subclass hook. Any other status becomes
		// UnexpectedStatusException.
		switch (response.statusCode) {
			case HttpStatus.SC_OK:
				handleResponse(response);
			break;
			case HttpStatus.SC_BAD_REQUEST: {
				Logger.error(ServiceConfig.TAG, "Request", "El servidor devolvio error: " + response.body);
				handleServerError(response);
				break;
			}
			default:
				throw new UnexpectedStatusException(response.body);
		}
	}
	
	/**
	 * Realiza la petición con los párametros en la url, usando la url completa como clave de la caché
	 * 
	 * @throws NoConnectionException
	 */
	public void executeWithParams() throws NoConnectionException, RequestException, ServerException {
		// Same connectivity check and exception mapping as execute; only the cache key differs.
		if(!isNetworkAvailable())
			throw new NoConnectionException();
		try {
			performRequestWithParams();
		} catch(ConnectTimeoutException e) {
			throw new RequestException("Connection Timeout");
		} catch (SocketTimeoutException e) {
			throw new RequestException("Socket Timeout");
		} catch (ClientProtocolException e) {
			throw new RequestException("Protocolo erroneo");
		} catch (IOException e) {
			throw new RequestException("Error al realizar la petición");
		} catch (UnexpectedStatusException e) {
			throw new RequestException("Respuesta del servidor no contemplada");
		} catch (ResponseParseException e) {
			throw new RequestException("Error al manipular los datos de la resupesta del servidor");
		} catch(ServerErrorException e) {
			if(e.getBody() != null)
				throw new ServerException(e.getBody());
			throw new RequestException("El servidor devuelve error");
		}
	}
	
	/**
	 * Envía la petición con los párametros en la url, usando la url completa como clave de la caché
	 * 
	 * @throws ResponseParseException 
	 * @throws UnexpectedStatusException 
	 * @throws ServerErrorException 
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 * @throws ConnectTimeoutException 
	 */
	private void performRequestWithParams() throws ConnectTimeoutException,
			ClientProtocolException, IOException, ResponseParseException, ServerErrorException, UnexpectedStatusException {
		ServerResponse response;
		// Verificamos si se ha establecido la caché para esta petición
		if (useCache) {
			Logger.debug(ServiceConfig.TAG, "Request", "Intentando recuperar los datos de la cache");
			// Here the key is UrlBuilder.build(url, params), so each set of parameters gets its
			// own cache entry.
			try {
				// Intentamos recuperar los datos de la caché
				response = ResponseCache.getInstance().load(UrlBuilder.build(url, params));
				Logger.debug(ServiceConfig.TAG, "Request", "Información recuperada de la cache con exito");
			} catch (CacheMissException e) {
				Logger.debug(ServiceConfig.TAG, "Request", "Fallo al acceder a la cache de datos");
				response = fetch(url, params, null);
				
				// Verificamos que el estado de la llamada no de error
				if (response.statusCode == HttpStatus.SC_OK) {
					// Guardamos la información en caché
					try {
						ResponseCache.getInstance().store(UrlBuilder.build(url, params), response);
					} catch (CacheMissException ex) {
						Logger.debug(ServiceConfig.TAG, "Request", "No se puedo guardar la información en la cache");
					}
				}
			}
		} else 
			response = fetch(url, params, null);
		
		switch (response.statusCode) {
			case HttpStatus.SC_OK:
				handleResponse(response);
				break;
			case HttpStatus.SC_BAD_REQUEST: {
				Logger.error(ServiceConfig.TAG, "Request", "El servidor devolvio error: " + response.body);
				handleServerError(response);
				break;
			}
			default:
				throw new UnexpectedStatusException(response.body);
		}
	}
	
	/**
	 * Called only for 400 responses; throw ServerErrorException to report the error, or return to
	 * treat it as handled.
	 */
	protected abstract void handleServerError(ServerResponse response) throws ServerErrorException;
	
	/**
	 * Called only for 200 responses, whether fresh or cached.
	 */
	protected abstract void handleResponse(ServerResponse response) throws ResponseParseException;
	
	/**
	 * Milliseconds allowed to open the connection; read on every fetch, so overrides apply per
	 * request.
	 */
	public int getConnectTimeout() {
		return 3000;
	}
	
	/**
	 * Milliseconds of read inactivity before a SocketTimeoutException.
	 */
	public int getSoTimeout() {
		return 5000;
	}

	private HttpParams createHttpParams() {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, getSoTimeout());
		return httpParams;
	}

	public ServerResponse fetch(String url, Map<String, String> urlParams, Map<String, String> headersMap) throws ClientProtocolException, IOException, ConnectTimeoutException {

		// A null url fails here, before any client or request is built.
		if(url == null) {
			throw new IllegalArgumentException("url");
		}

		HttpGet request;
		url = ServiceConfig.resolve(url);
		if (urlParams != null) {
			request = new HttpGet(UrlBuilder.build(url, urlParams));
		} else {
			request = new HttpGet(url);
		}

		// A null map adds no headers; entries are added in the map's iteration order.
		if(headersMap != null) {

			Iterator<Entry<String, String>> i = headersMap.entrySet().iterator();
			while (i.hasNext()) {
				Entry<String, String> entry = i.next();
				request.addHeader(entry.getKey(), entry.getValue());
			}
		}

		// A new client is built for every call, so connections are not reused between requests.
		HttpClient httpClient = new DefaultHttpClient(createHttpParams());
		ResponseHandler<ServerResponse> responseHandler = createResponseHandler();
		try {
			return httpClient.execute(request, responseHandler);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	private ResponseHandler<ServerResponse> createResponseHandler() {
		return new ResponseHandler<ServerResponse>() {

			@Override
			public ServerResponse handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
				return parseResponse(response);
			}

			public ServerResponse parseResponse(HttpResponse response) throws ClientProtocolException, IOException  {
				
				ServerResponse serverResponse;
				String content;

				HttpEntity entity = response.getEntity();
				if (entity == null) {
					// A response with no entity yields its status with a null body.
					serverResponse = new ServerResponse(response.getStatusLine().getStatusCode(), null);
				} else {
					Header contentEncoding = entity.getContentEncoding();
					if (contentEncoding != null) {
						HeaderElement[] elements = contentEncoding.getElements();

						for (int i = 0; i < elements.length; i++) {
							// Only gzip is decoded; any other content encoding is read as plain
							// text below.
							if (elements[i].getName().equalsIgnoreCase("gzip")) {
								HttpEntity deflatedEntity = new GzipEntity(entity);
								
								InputStream is = deflatedEntity.getContent();
								BufferedReader lector = new BufferedReader(new InputStreamReader(is));

								StringBuilder builder = new StringBuilder("");

								String line;
								while ((line = lector.readLine()) != null) {
								    // readLine drops line terminators, so a multi-line body is
								    // joined into a single line.
								    builder.append(line);
								}
								lector.close();

								content = builder.toString();
								
								serverResponse = new ServerResponse(response.getStatusLine().getStatusCode(), content);
								return serverResponse;
							}
						}
					}
					// EntityUtils decodes with the Content-Type charset, falling back to
					// ISO-8859-1.
					content = EntityUtils.toString(entity);
					serverResponse = new ServerResponse(response.getStatusLine().getStatusCode(), content);
				}
				return serverResponse;
			}
		};
	}
	
	/*
	 * Decorador que descomprime el contenido gzip de la entidad
	 */
	static class GzipEntity extends HttpEntityWrapper {
		public GzipEntity(HttpEntity wrapped) {
			super(wrapped);
		}

		@Override
		public InputStream getContent() throws IOException, IllegalStateException {
			InputStream wrappedInputStream = wrappedEntity.getContent();
			// GZIPInputStream reads the gzip header when it is constructed, so a body that is not
			// gzip fails here with an IOException.
			return new GZIPInputStream(wrappedInputStream);
		}

		@Override
		public long getContentLength() {
			// The decompressed length is unknown, so -1 is reported instead of the compressed
			// length.
			return -1;
		}
	}
	
	public void setUrl(String url) throws MalformedURLException {
		if (url == null)
			throw new NullPointerException("url");
		
		// The URL is built only to validate it; a malformed url throws before the field is
		// assigned.
		new URL(url);
		this.url = url;
	}
	
	/**
	 * The map is kept by reference, so later changes to it affect the next request.
	 */
	public void setParams(Map<String, String> urlParams){
		this.params = urlParams;
	}
	
}

/*
 * Tests an HTTP GET that builds a query from ordered parameters, sends it to a local HttpServer
 * and maps the JSON answer onto a Book entity. Each test sets the status, body and gzip flag in
 * fields that the server's handler reads on every exchange, so answer or the fields must be set
 * before the request runs; the handler also records the raw query it received. A 400 yields no
 * entity. Other statuses, broken JSON and an unreachable server each end in a RequestException
 * with its own message, and a missing network ends in a NoConnectionException.
 */
package com.gi.webservicelibrary.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.gi.webservicelibrary.ServiceConfig;
import com.gi.webservicelibrary.exceptions.NoConnectionException;
import com.gi.webservicelibrary.exceptions.RequestException;
import com.gi.webservicelibrary.model.AbstractEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web-service GET: a server on 127.0.0.1 answers with the status and body each test sets. */
@RunWith(RobolectricTestRunner.class)
public class EntityRequestTest {

	/**
	 * Entity the JSON is parsed into; its field names match the keys "name" and "pages" of the
	 * test bodies.
	 */
	public static class Book extends AbstractEntity {
		String name;
		int pages;
	}

	private HttpServer server;
	private int status;
	private byte[] body;
	/**
	 * When true the handler adds a gzip Content-Encoding header, so the body must already be
	 * compressed, because the handler writes the bytes unchanged.
	 */
	private boolean gzip;
	/**
	 * Raw, still-encoded query of the last exchange, so the test can check the exact encoding the
	 * request produced.
	 */
	private String query;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which request later reads back through
		// getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			query = exchange.getRequestURI().getRawQuery();
			if (gzip) exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			// A null body is sent with length -1, which HttpServer treats as a response with no
			// body; otherwise the exact byte length is declared.
			exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
			if (body != null) try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
		// The no-network test stores an Android context here; clearing it keeps later tests from
		// running the connectivity check against the shadowed manager.
		ServiceConfig.context = null;
	}

	private EntityRequest<Book> request() throws Exception {
		// LinkedHashMap keeps insertion order, so the query comes out with language first and then
		// q, which the exact string assertion depends on.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("language", "spa");
		params.put("q", "a b&c");
		return new EntityRequest<Book>("http://127.0.0.1:" + server.getAddress().getPort() + "/api/books", params, Book.class);
	}

	private void answer(int status, String json) {
		this.status = status;
		this.body = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
	}

	@Test
	public void getWithParametersParsesTheEntity() throws Exception {
		answer(200, "{\"name\":\"Pato\",\"pages\":12}");
		EntityRequest<Book> request = request();
		request.executeWithParams();
		// The space becomes + and & becomes %26, so the value a b&c stays one parameter instead of
		// splitting into two.
		assertEquals("language=spa&q=a+b%26c", query);
		assertEquals("Pato", request.getEntity().name);
		assertEquals(12, request.getEntity().pages);
	}

	@Test
	public void badRequestLeavesTheEntityEmpty() throws Exception {
		answer(400, "{\"error\":\"language\"}");
		EntityRequest<Book> request = request();
		request.execute();
		assertNull(request.getEntity());
	}

	@Test
	public void otherStatusBadJsonAndNoServerAreRequestExceptions() throws Exception {
		answer(500, "oops");
		expectRequestException(request(), "Respuesta del servidor no contemplada");
		answer(200, "{\"name\":");
		expectRequestException(request(), "Error al manipular los datos de la resupesta del servidor");
		// Once the server is stopped the next request cannot connect, which produces the third
		// message.
		server.stop(0);
		expectRequestException(request(), "Error al realizar la petición");
	}

	@Test(expected = NoConnectionException.class)
	public void noNetworkIsNoConnectionException() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network and ServiceConfig.context set, the request is expected to throw
		// NoConnectionException.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ServiceConfig.context = context;
		answer(200, "{}");
		request().executeWithParams();
	}

	@Test
	public void responseWithoutBodyIsHandledByStatus() throws Exception {
		// A 204 with no body is not an accepted status, while a 400 without a body must still
		// complete without an exception.
		answer(204, null);
		expectRequestException(request(), "Respuesta del servidor no contemplada");
		answer(400, null);
		request().execute();
	}

	@Test
	public void gzipBodyIsReadWhole() throws Exception {
		// Two gzip members, one line each: the reader has nothing ready between them.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (String part : new String[] {"{\"name\":\"Pato\",\n", "\"pages\":12}"}) {
			GZIPOutputStream out = new GZIPOutputStream(bytes);
			out.write(part.getBytes(StandardCharsets.UTF_8));
			out.finish();
		}
		// The fields are set directly instead of through answer, because the body is already gzip
		// bytes rather than a JSON string.
		status = 200;
		body = bytes.toByteArray();
		gzip = true;
		EntityRequest<Book> request = request();
		request.executeWithParams();
		assertEquals("Pato", request.getEntity().name);
		assertEquals(12, request.getEntity().pages);
	}

	private void expectRequestException(EntityRequest<Book> request, String message) throws Exception {
		try {
			request.executeWithParams();
			fail("RequestException expected");
		} catch (RequestException e) {
			assertEquals(message, e.getMessage());
		}
	}
}

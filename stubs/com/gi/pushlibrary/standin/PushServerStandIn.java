package com.gi.pushlibrary.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's push server, which can't be had here: a small HTTP server on this
 * machine (127.0.0.1) for the paths the push library calls under /api/. register keeps a device
 * that sends its uid, registration id and app id and answers register_success in XML, else
 * register_failure; status tells whether a uid is registered; unregister drops it.
 * Point the app at it with the system property services.host = getUrl().
 */
public class PushServerStandIn implements HttpHandler {

	private static final String NOT_SET = "not_set";

	private final HttpServer server;
	private final Map<String, Map<String, String>> registrations = new ConcurrentHashMap<String, Map<String, String>>();

	public PushServerStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/", this);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
		String uid = params.get("uid");
		String body;
		if (path.equals("/api/register")) {
			boolean complete = true;
			for (String key : new String[] { "uid", "registration_id", "app_id" }) {
				String value = params.get(key);
				complete &= value != null && value.length() > 0 && !value.equals(NOT_SET);
			}
			if (complete) {
				registrations.put(uid, params);
			}
			body = "<response><processor_response result_tag=\"register_"
					+ (complete ? "success" : "failure") + "\"/></response>";
		} else if (path.equals("/api/status")) {
			body = "<status registered=\"" + (uid != null && registrations.containsKey(uid)) + "\"/>";
		} else if (path.equals("/api/unregister")) {
			if (uid != null) {
				registrations.remove(uid);
			}
			body = "<response/>";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parse(String encoded) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (encoded != null && encoded.length() > 0) {
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}
}

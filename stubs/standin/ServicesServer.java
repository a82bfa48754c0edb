package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the maker's web services (remote configuration, the app catalogue, the promotion
 * pages, the cover and promotion images): a small HTTP server on 127.0.0.1 that answers a GET of
 * any path with the file at the same path under its data folder (the query is not looked at), and
 * 404 when there is none. With the system property "services.host" set to its address, the app's
 * service URLs reach it (com.gi.webservicelibrary.ServiceConfig.resolve).
 * Run alone: java standin.ServicesServer <data folder> [port].
 */
public class ServicesServer implements HttpHandler {

	private final File data;
	private HttpServer server;

	public ServicesServer(File data) {
		this.data = data;
	}

	/**
	 * Starts on the port (0 = any free one) and returns the address to use as "services.host".
	 */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(data, exchange.getRequestURI().getPath());
		boolean found = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator);
		byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
		if (found) exchange.getResponseHeaders().set("Content-Type", contentType(file.getName(), body));
		exchange.sendResponseHeaders(found ? 200 : 404, body.length > 0 ? body.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// By the file's extension, else by its first byte: JSON, HTML or an image.
	private static String contentType(String name, byte[] body) {
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".jpg")) return "image/jpeg";
		char first = body.length > 0 ? (char) body[0] : ' ';
		if (name.endsWith(".json") || first == '{' || first == '[') return "application/json; charset=utf-8";
		if (name.endsWith(".html") || first == '<') return "text/html; charset=utf-8";
		return "application/octet-stream";
	}

	public static void main(String[] args) throws IOException {
		String host = new ServicesServer(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("services.host=" + host);
	}
}

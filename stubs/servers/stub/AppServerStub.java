// Stand-in for the app server's share report, on loopback, with the JDK's HttpServer. POST /share
// with the form fields uid, content_id, share_type and extra. A user's first share of a content earns
// 5 points and 10 experience; a repeat earns nothing; both answer status "500" with the amounts as a
// JSON text in "msg". A report without uid or content_id is refused with status "400".
// Run: AppServerStub PORT
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppServerStub implements AutoCloseable {

	private final HttpServer server;
	private final Set<String> shared = new HashSet<>();

	public AppServerStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/share", this::share);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new AppServerStub(Integer.parseInt(args[0]));
		System.out.println("app server stand-in on 127.0.0.1:" + args[0]);
	}

	private void share(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String uid = form.getOrDefault("uid", ""), contentId = form.getOrDefault("content_id", "");
		String reply;
		if (uid.isEmpty() || contentId.isEmpty()) {
			reply = "{\"status\":\"400\",\"msg\":\"缺少用户或内容\"}";
		} else {
			boolean first;
			synchronized (shared) {
				first = shared.add(uid + "/" + contentId);
			}
			reply = String.format("{\"status\":\"500\",\"msg\":\"{\\\"add_jifen\\\":%d,\\\"add_empiric\\\":%d}\"}", first ? 5 : 0, first ? 10 : 0);
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}

package stubs.signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the sign-in service: a small HTTP server on this machine's loopback address
 * that knows a fixed set of tokens. GET /token/validate/{tokenId} answers "Y" for a known token and
 * "N" otherwise; GET /token/user/{tokenId} answers the token's user id, or 404 for an unknown token.
 * Start: java stubs.signin.SignInStandIn PORT TOKEN=USER [TOKEN=USER ...]
 */
public class SignInStandIn {

	private static final String VALIDATE = "/token/validate/";
	private static final String USER = "/token/user/";

	public static HttpServer start(int port, Map<String, String> tokens) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(VALIDATE, exchange ->
				answer(exchange, 200, tokens.containsKey(tokenId(exchange, VALIDATE)) ? "Y" : "N"));
		server.createContext(USER, exchange -> {
			String user = tokens.get(tokenId(exchange, USER));
			answer(exchange, user == null ? 404 : 200, user == null ? "" : user);
		});
		server.start();
		return server;
	}

	private static String tokenId(HttpExchange exchange, String prefix) {
		return exchange.getRequestURI().getPath().substring(prefix.length());
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: SignInStandIn PORT TOKEN=USER [TOKEN=USER ...]");
			System.exit(2);
		}
		Map<String, String> tokens = new HashMap<String, String>();
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=(?=[^=]*$)", 2);
			tokens.put(pair[0], pair.length > 1 ? pair[1] : "");
		}
		HttpServer server = start(Integer.parseInt(args[0]), tokens);
		System.out.println("sign-in stand-in on http://localhost:" + server.getAddress().getPort() + " with " + tokens.size() + " token(s)");
	}
}

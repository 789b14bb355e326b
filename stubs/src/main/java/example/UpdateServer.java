/*
 * Listens on loopback only, with port 0 taking any free port, and compares VERSION to newest as
 * integers.
 */
package example;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Stands in for the plugin's update server: answers /query.php?v=VERSION&p=PLUGIN. */
public class UpdateServer {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
	}

	public static HttpServer start(int port, int newest) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/query.php", exchange -> {
			String[] query = exchange.getRequestURI().getQuery().split("[=&]"); // v, VERSION, p, PLUGIN
			String plugin = query[3];
			byte[] answer = (Integer.parseInt(query[1]) < newest
				? plugin + ": version " + newest + " is out\n" : plugin + " is up to date\n").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}
}

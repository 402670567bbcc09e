package servermods;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the update server's files API that the plug-in's Updater asks. Started with a port and a
 * folder, it answers GET /servermods/files?projectIds=ID with the jars in FOLDER/ID/, oldest to newest by
 * modification time, each with a downloadUrl back to this server, which serves their bytes.
 */
public class UpdateServer {

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws IOException {
		File folder = new File(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/servermods/files", exchange -> {
			String id = exchange.getRequestURI().getQuery().replaceAll(".*projectIds=(\\d+).*", "$1");
			File[] jars = new File(folder, id).listFiles((dir, name) -> name.endsWith(".jar"));
			JSONArray files = new JSONArray();
			if(jars != null) {
				Arrays.sort(jars, Comparator.comparingLong(File::lastModified));
				for(File jar : jars) {
					JSONObject file = new JSONObject();
					file.put("name", jar.getName().replace(".jar", ""));
					file.put("fileName", jar.getName());
					file.put("downloadUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + id + "/" + jar.getName());
					file.put("releaseType", "release");
					files.add(file);
				}
			}
			send(exchange, files.toJSONString().getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/files/", exchange -> {
			File jar = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
			if(jar.isFile()) {
				send(exchange, Files.readAllBytes(jar.toPath()));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		});
		server.start();
		System.out.println("Update server on port " + server.getAddress().getPort() + ", serving " + folder);
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

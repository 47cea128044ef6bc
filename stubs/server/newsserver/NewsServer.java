// Stand-in for the app's news server: answers the app's API from data/news.json and serves the image files beside it.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class NewsServer {
	public JsonObject data;
	private final File folder;
	private HttpServer server;

	public NewsServer(File folder) {
		this.folder = folder;
		try {
			data = JsonParser.parseString(new String(Files.readAllBytes(new File(folder, "news.json").toPath()), UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void start(int port) {
		try {
			server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				reply(ex);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void reply(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type;
		byte[] body;
		if (path.equals("/")) {
			JsonObject out = new JsonObject();
			out.add("data", answer(query(ex.getRequestURI().getRawQuery())));
			body = out.toString().getBytes(UTF_8);
			type = "application/json; charset=utf-8";
		} else {
			File f = new File(folder, path.substring(1));
			if (path.lastIndexOf('/') > 0 || !f.isFile()) {
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
			body = Files.readAllBytes(f.toPath());
			type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private JsonElement answer(Map<String, String> q) {
		String a = String.valueOf(q.get("action"));
		int page = Math.max(num(q.get("page"), 1), 1), size = num(q.get("pageSize"), 15);
		if (a.equals("General/GetInit")) {
			JsonElement init = data.get("init");
			if (init == null || !init.isJsonObject()) return null;
			JsonObject o = init.getAsJsonObject().deepCopy();
			o.addProperty("urlInterface", "http://localhost:" + server.getAddress().getPort());
			return o;
		}
		if (a.equals("General/GetStartImg")) return data.get("startImg");
		if (a.equals("General/GetShowByKey")) return get("show", q.get("key"));
		if (a.equals("General/GetShowById")) return page(get("themes", q.get("id")), page, size);
		if (a.equals("News/getTopNewslist")) return page(get("top", q.get("mid")), 1, size);
		if (a.equals("News/getNewslist")) return page(get("news", q.get("mid")), page, size);
		if (a.equals("News/getHomeNewslist")) return page(data.get("home"), page, size);
		return null;
	}

	private JsonElement get(String group, String key) {
		JsonElement g = data.get(group);
		return key != null && g != null && g.isJsonObject() ? g.getAsJsonObject().get(key) : null;
	}

	private static JsonElement page(JsonElement list, int page, int size) {
		if (list == null || !list.isJsonArray()) return null;
		JsonArray all = list.getAsJsonArray(), out = new JsonArray();
		long from = (long) (page - 1) * size;
		for (int i = 0; i < size && from + i < all.size(); i++) out.add(all.get((int) (from + i)));
		return out;
	}

	private static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) for (String p : raw.split("&")) {
			int i = p.indexOf('=');
			q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
		}
		return q;
	}
}

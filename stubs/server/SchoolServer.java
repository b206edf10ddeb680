// Stand-in for the school server: answers /index.php from DATA_FOLDER's files, one record a line:
// notice.txt, homework.txt, comment.txt: schoolid|studentid|title (comment: teacher)|time|content;
// accounts.txt: mobile|isteacher|password. It prints the SMS with the code.
// Start: java stubs/server/SchoolServer.java PORT DATA_FOLDER
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SchoolServer implements HttpHandler {

	private final File folder;
	private final Map<String, String> codes = new HashMap<String, String>();

	private SchoolServer(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("school server stand-in on port " + args[0]);
	}

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/index.php", new SchoolServer(folder));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String r = String.valueOf(q.get("r")).replace("webInterface/", "");
		String body = null;
		if (r.equals("getnotice") || r.equals("gethomework") || r.equals("getcomment")) {
			body = "[";
			for (String line : Files.readAllLines(new File(folder, r.substring(3) + ".txt").toPath(), StandardCharsets.UTF_8)) {
				String[] f = line.split("\\|", 5);
				if (f.length == 5 && f[0].equals(q.get("schoolid")) && f[1].equals(q.get("studentid"))) {
					body += (body.length() > 1 ? "," : "") + "{\"" + (r.equals("getcomment") ? "teacher" : "title") + "\":" + quote(f[2])
							+ ",\"time\":" + quote(f[3]) + ",\"content\":" + quote(f[4]) + "}";
				}
			}
			body += "]";
		} else if (r.equals("getcode") || r.equals("resetpwd")) {
			File accounts = new File(folder, "accounts.txt");
			List<String> lines = Files.readAllLines(accounts.toPath(), StandardCharsets.UTF_8);
			String key = q.get("mobile") + "|" + q.get("isteacher");
			for (int i = 0; i < lines.size(); i++) {
				if (!lines.get(i).startsWith(key + "|")) {
					continue;
				}
				if (r.equals("getcode")) {
					body = String.format("%06d", new Random().nextInt(1000000));
					codes.put(key, body);
					System.out.println("SMS to " + q.get("mobile") + ": your code is " + body);
				} else if (String.valueOf(q.get("code")).equals(codes.get(key)) && !"".equals(q.get("password"))) {
					lines.set(i, key + "|" + q.get("password"));
					Files.write(accounts.toPath(), lines, StandardCharsets.UTF_8);
					body = "ok";
				}
			}
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}

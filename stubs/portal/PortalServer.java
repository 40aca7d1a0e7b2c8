// Stand-in for the portal server (getUserApps, getColumn), which can't be had here; see README.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PortalServer {

    static final Map<String, StringJoiner> apps = new LinkedHashMap<>(); // list name -> its accounts
    static final Map<String, String> names = new HashMap<>(); // uid -> like_name
    static final Map<String, List<String[]>> posts = new HashMap<>(); // uid -> its post lines

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs/portal/portal.tsv"))) {
            String[] f = line.split("\t");
            if (f[0].equals("app")) {
                apps.computeIfAbsent(f[1], k -> new StringJoiner(",", "[", "]"))
                        .add(obj("uid", f[2], "like_name", f[3], "sort_app", f[4], "type", f[5]));
                names.put(f[2], f[3]);
                posts.put(f[2], new ArrayList<>());
            } else if (f[0].equals("post")) {
                posts.get(f[1]).add(f);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", PortalServer::handle);
        server.start();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        if (path.endsWith("/placeholder.png")) {
            body = Files.readAllBytes(Path.of("stubs/portal/placeholder.png"));
        } else if (path.endsWith("/getUserApps")) {
            StringJoiner lists = new StringJoiner(",", "{", "}");
            apps.forEach((list, accounts) -> lists.add(q(list) + ":" + accounts));
            body = reply(lists.toString());
        } else if (path.endsWith("/getColumn")) {
            Map<String, String> params = new HashMap<>();
            String form = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            for (String pair : (ex.getRequestURI().getRawQuery() + "&" + form).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    params.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
                }
            }
            String uid = params.get("uid");
            List<String[]> list = posts.getOrDefault(uid, List.of());
            // pages count from 1; past the end a page is empty
            int count = Integer.parseInt(params.get("count"));
            int from = Math.min((Integer.parseInt(params.get("page")) - 1) * count, list.size());
            String image = "http://" + ex.getRequestHeaders().getFirst("Host") + "/placeholder.png";
            StringJoiner page = new StringJoiner(",", "[", "]");
            for (String[] f : list.subList(from, Math.min(from + count, list.size()))) {
                page.add(obj("title", f[2], "time", f[3], "uname", names.get(uid), "reply_all_count", f[4],
                        "content", f[5], "image_url", image, "header", image));
            }
            body = reply(posts.containsKey(uid) ? page.toString() : null);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // BaseModel's form: without data, the uid was unknown
    static byte[] reply(String data) {
        String msg = data != null ? "" : "账号不存在";
        return ("{\"success\":" + (data != null) + ",\"msg\":" + q(msg) + ",\"data\":" + data + "}").getBytes(UTF_8);
    }

    // a JSON object of keys and string values
    static String obj(String... keysAndValues) {
        StringJoiner o = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add(q(keysAndValues[i]) + ":" + q(keysAndValues[i + 1]));
        }
        return o.toString();
    }

    // a JSON string
    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}

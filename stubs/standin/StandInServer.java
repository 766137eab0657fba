// Stand-in for the game's servers (outside code): one JDK HTTP server on 127.0.0.1 at the port
// that the app's settings name. It answers the TF user centre, pay and analysis calls
// ({"ret":0,"msg":…}), the U9 login check and order ({"ret":1,"msg":…}), the form-post endpoint
// ({"status":…,"data":Base64}) and serves an APK file. Every answer is computed from the request,
// and each request is kept, as "uri body", in requests.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class StandInServer {
    public static final int PORT = 18090;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private static HttpServer server;
    private static final AtomicInteger serial = new AtomicInteger(1000);

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        requests.add(exchange.getRequestURI() + " " + URLDecoder.decode(body, "UTF-8"));
        int status = 200;
        byte[] answer;
        try {
            answer = answer(path, exchange.getRequestURI().getRawQuery(), body).getBytes("UTF-8");
        } catch (Exception e) {
            status = 500;
            answer = e.toString().getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private static String answer(String path, String query, String body) throws Exception {
        if (path.startsWith("/tf/")) {
            return tf(path, new JSONObject(body.isEmpty() ? "{}" : URLDecoder.decode(body, "UTF-8")));
        }
        if (path.startsWith("/u9/login")) {
            Map<String, String> form = form(query);
            form.putAll(form(body));
            String token = form.get("token");
            if (token == null || token.isEmpty()) {
                return "{\"ret\":0,\"msg\":\"no token\"}";
            }
            JSONObject msg = new JSONObject().put("account", "u9_" + token).put("nick_name", "nick_" + token)
                    .put("flag", "1").put("time", (int) (System.currentTimeMillis() / 1000));
            return new JSONObject().put("ret", 1).put("msg", msg).toString();
        }
        if (path.equals("/u9/order")) {
            String roleId = form(query).get("roleId");
            if (roleId == null || roleId.isEmpty()) {
                return "{\"ret\":0,\"msg\":\"no role\"}";
            }
            return new JSONObject().put("ret", 1).put("msg", "O" + serial.incrementAndGet()).toString();
        }
        if (path.equals("/form")) {
            Map<String, String> form = form(body);
            String data = new JSONObject().put("open", String.valueOf(form.get("open")))
                    .put("status", String.valueOf(form.get("status"))).toString();
            return new JSONObject().put("status", "true")
                    .put("data", Base64.getEncoder().encodeToString(data.getBytes("UTF-8"))).toString();
        }
        if (path.equals("/update.apk")) {
            return "PK stand-in apk " + serial.incrementAndGet();
        }
        throw new IllegalArgumentException("no such path " + path);
    }

    private static String tf(String path, JSONObject request) throws Exception {
        Object msg = "ok";
        if (path.equals("/tf/user/init")) {
            msg = new JSONObject().put("reyun_id", "ry" + request.getString("app_id"))
                    .put("single_url", BASE + "/tf/analysis");
        } else if (path.equals("/tf/user/thirdLogin")) {
            String uid = request.optString("uid");
            if (uid.isEmpty()) {
                return "{\"ret\":1,\"msg\":\"no uid\"}";
            }
            msg = new JSONObject().put("token", "tk" + uid).put("nick_name", "player" + uid)
                    .put("time", String.valueOf(System.currentTimeMillis() / 1000));
        } else if (path.equals("/tf/pay/switchPayType")) {
            msg = new JSONObject().put("t", 1).put("m", 600);
        } else if (path.equals("/tf/pay/payOrder")) {
            if (request.optJSONObject("order") == null) {
                return "{\"ret\":1,\"msg\":\"no order\"}";
            }
            msg = "B" + serial.incrementAndGet();
        }
        return new JSONObject().put("ret", 0).put("msg", msg).toString();
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}

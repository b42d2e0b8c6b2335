// Stand-in for the emergency service's API server behind RetrofitClient: POST
// /108locations/api/manageapi.php with the report as JSON in the "data" query parameter. It checks
// and records each report (one printed line each) and answers {"isSuccess":..,"message":..}.
// Start: mvn -q compile exec:java -Dexec.mainClass=apiserver.ApiServer [-Dexec.args=<port>]
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ApiServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8108;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/108locations/api/manageapi.php", ApiServer::handle);
        server.start();
        System.out.println("API server stand-in on http://127.0.0.1:" + port + "/108locations/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String problem = "POST".equals(exchange.getRequestMethod())
                ? check(data(exchange.getRequestURI().getRawQuery())) : "only POST is served";
        answer.addProperty("isSuccess", problem == null ? 1 : 0);
        answer.addProperty("message", problem == null ? "Location received" : problem);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String data(String query) throws UnsupportedEncodingException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("data=")) {
                    return URLDecoder.decode(pair.substring(5), "UTF-8");
                }
            }
        }
        return null;
    }

    /** Records a valid report and returns null, else says what is wrong. */
    static String check(String data) {
        if (data == null) {
            return "data is missing";
        }
        JsonObject report;
        try {
            report = new JsonParser().parse(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return "data is not a JSON object";
        }
        String action = text(report, "action");
        if (!"manage_location".equals(action) && !"monitor_location".equals(action)) {
            return "unknown action: " + action;
        }
        String phone = text(report, "phone");
        if (phone == null || phone.isEmpty()) {
            return "phone is missing";
        }
        try {
            double lat = Double.parseDouble(text(report, "lat"));
            double lng = Double.parseDouble(text(report, "lng"));
            if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) {
                return "lat or lng is out of range";
            }
            System.out.println(action + " phone=" + phone + " lat=" + lat + " lng=" + lng);
        } catch (RuntimeException e) {
            return "lat and lng must be numbers";
        }
        return null;
    }

    private static String text(JsonObject report, String name) {
        return report.has(name) && report.get(name).isJsonPrimitive() ? report.get(name).getAsString() : null;
    }
}

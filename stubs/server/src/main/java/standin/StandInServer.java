/*
 * Stand-in for the platform's web service (not the real service): a small HTTP server that answers
 * the app's calls, POST /api/<Controller>/<Method> with a JSON body, from tables of made-up rows
 * loaded from a data file (stubs/server/data.json). Dates go both ways as "yyyy-MM-dd HH:mm:ss".
 * The data file is written as of 2026-12-15; started from it, the stand-in moves its dates to today.
 *
 * Run: java -cp <classes>:gson-2.10.1.jar standin.StandInServer [port, 8080] [data file, stubs/server/data.json]
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The server: start() listens, getPort() tells where, stop() ends it. A call the app does not make
 * answers 404, a bad body 400; a call's reply is its JSON (null as JSON null) with 200.
 */
public class StandInServer {

    /** The day the data file and the extras files (stubs/server/extras/) are written as of. */
    private static final LocalDate WRITTEN_ON = LocalDate.of(2026, 12, 15);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern(Tables.DATE_FORMAT);

    private final int port;
    private final Routes routes;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    /**
     * @param port the port to listen on, 0 for a free one
     * @param dataJson the data: one JSON object, table name -> array of rows
     */
    public StandInServer(int port, String dataJson) {
        this.port = port;
        this.routes = new Routes(new Tables(JsonParser.parseString(dataJson).getAsJsonObject()));
    }

    /**
     * @param port the port to listen on, 0 for a free one
     * @param dataFile the data file (UTF-8 JSON, as for the constructor), its dates moved to today (toToday)
     */
    public static StandInServer fromFile(int port, String dataFile) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        return new StandInServer(port, toToday(JsonParser.parseString(data)).toString());
    }

    /**
     * Moves every date text ("yyyy-MM-dd HH:mm:ss") in json, in place, by the whole days from the day the
     * files are written as of (2026-12-15) to today, so that each keeps its place around today.
     * @return json, or the moved text when json is one date text
     */
    public static JsonElement toToday(JsonElement json) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : json.getAsJsonObject().entrySet()) {
                member.setValue(toToday(member.getValue()));
            }
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, toToday(array.get(i)));
            }
        } else if (json.isJsonPrimitive() && json.getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
            long days = ChronoUnit.DAYS.between(WRITTEN_ON, LocalDate.now());
            return new JsonPrimitive(LocalDateTime.parse(json.getAsString(), DATE).plusDays(days).format(DATE));
        }
        return json;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    /** The port listened on (the chosen one when started with 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String reply;
        String route = exchange.getRequestURI().getPath().substring("/api/".length());
        Function<JsonElement, JsonElement> handler = routes.handler(route);
        try {
            if (handler == null) {
                status = 404;
                reply = "no such call: " + route;
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                reply = "calls are POSTs";
            } else {
                String body = read(exchange.getRequestBody());
                JsonElement request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                // One call at a time: sign-in calls change the tables the others read.
                synchronized (routes) {
                    reply = gson.toJson(handler.apply(request));
                }
                status = 200;
            }
        } catch (JsonParseException | IllegalArgumentException e) {
            status = 400;
            reply = route + ": " + e.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            reply = route + ": " + e;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (status == 200 ? "application/json" : "text/plain") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/data.json";
        StandInServer server = fromFile(port, dataFile);
        server.start();
        System.out.println("Stand-in web service at http://localhost:" + server.getPort() + "/api/ (data: " + dataFile + ")");
    }
}

package com.ralvitec.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server, a small working replacement of the real backend (which is not part of this project):
 * HTTP JSON in the app's envelope ({@code ok}, {@code data}, {@code error.message}) under {@code /api/}, and
 * the WebSocket at {@code /api/ws?token=...}. All state is in memory ({@link Store}), seeded from
 * {@code stub/seed.json}; every answer is computed from the request and that state. The routes of each area
 * live in the classes of {@code routes}. Business refusals are HTTP 200 with {@code ok:false}, as the app reads
 * them; 401 is a missing or dropped token, 426 an app version below {@link #minVersion}, 503 maintenance.
 */
public final class StubServer {
    /** A route's work: the request in, the envelope's data out (or a {@link Refusal}, or a whole answer such as a file). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Ends a route with {@code ok:false} and a message, or with another HTTP status. */
    public static final class Refusal extends RuntimeException {
        public final int status;
        public final Map<String, Object> extra = new LinkedHashMap<>();

        public Refusal(String message) {
            this(200, message);
        }

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;
        final boolean open;

        Route(String method, String path, Handler handler, boolean open) {
            this.method = method;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
            this.handler = handler;
            this.open = open;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    public final Sockets sockets = new Sockets(this);
    /** Under maintenance every route but {@code status} answers 503. */
    public volatile boolean maintenance;
    /** Apps older than this version are answered 426 with {@link #updateUrl}. */
    public volatile String minVersion = "0";
    public volatile String updateUrl;
    /** Seconds a trip offer waits for a driver before the trip expires. */
    public volatile int offerTtlSec = 15;
    /** Delayed work of the routes (offer expiry). */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-timer");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();

    public StubServer() {
        com.ralvitec.stub.routes.Routes.registerAll(this);
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler, false));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler, false));
    }

    /** A route that needs no token. */
    public void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler, true));
    }

    /** Starts on the given port (0: a free one). */
    public void start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
    }

    /** The base URL that the app is pointed at, ending with "/". */
    public String baseUrl() {
        return server.url("/api/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Back to the seed state: a fresh store, no switches, no sockets. */
    public synchronized void reset() {
        store.reset();
        sockets.closeAll();
        maintenance = false;
        minVersion = "0";
        updateUrl = null;
        offerTtlSec = 15;
        epoch++;
    }

    private int epoch;

    /** Runs the work later under the server's lock, unless the server was reset in between. */
    public void later(long delayMs, Runnable work) {
        int started = epoch;
        timer.schedule(() -> {
            synchronized (this) {
                if (epoch == started) work.run();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (!path.startsWith("/api/")) return json(404, error("not found"));
        path = path.substring(5);
        if (path.equals("ws")) return sockets.upgrade(request.getRequestUrl().queryParameter("token"));
        if (maintenance && !path.equals("status")) return json(503, error("maintenance"));
        String version = request.getHeader("X-App-Version");
        if (version != null && compareVersions(version, minVersion) < 0) {
            JsonObject body = error("update required");
            if (updateUrl != null) body.getAsJsonObject("error").addProperty("update_url", updateUrl);
            return json(426, body);
        }
        for (Route route : routes) {
            if (!route.method.equals(request.getMethod())) continue;
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            synchronized (this) {
                Req req = new Req(this, request);
                for (int i = 0; i < route.names.size(); i++) req.params.put(route.names.get(i), m.group(i + 1));
                if (!route.open && req.user == null) return json(401, error("unauthorized"));
                try {
                    Object data = route.handler.handle(req);
                    if (data instanceof MockResponse) return (MockResponse) data;
                    JsonObject body = new JsonObject();
                    body.addProperty("ok", true);
                    body.add("data", GSON.toJsonTree(data));
                    return json(200, body);
                } catch (Refusal r) {
                    JsonObject body = error(r.getMessage());
                    for (Map.Entry<String, Object> e : r.extra.entrySet()) body.getAsJsonObject("error").add(e.getKey(), GSON.toJsonTree(e.getValue()));
                    return json(r.status, body);
                } catch (Exception e) {
                    return json(500, error(String.valueOf(e)));
                }
            }
        }
        return json(404, error("not found"));
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("ok", false);
        body.add("error", error);
        return body;
    }

    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /** Compares dotted version numbers: "1.10" is after "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** Runs the server alone: {@code java ... StubServer [port]}. */
    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + stub.baseUrl());
    }
}

/*
 * Stands in for the app's server (the REST API behind data/remote/ApiService, the log upload of
 * utils/network/NetworkApi, the Anada check of utils/network/HttpApi and the certificate service
 * of network/service/ProvideRetrofitGson), which can't be had. A small working replacement that
 * listens on 127.0.0.1 only, keeps its data in memory and is seeded from seed.json beside it.
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start in-process with {@code ApiServer.start(0)} (0 picks a free port), point the app at
 * {@link #apiUrl()}, and stop with {@link #stop()}. {@link #store()} gives tests the data.
 *
 * <p>URL layout: the app's API under {@code /api/v3.3.9/}, the log upload under
 * {@code /app_logs/}, the certificate service under {@code /api/}, and the media files the
 * replacement makes itself under {@code /media/}.
 */
public final class ApiServer {

    public static final String API_PREFIX = "/api/v3.3.9/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        AccountRoutes.register(router, store);
        CatalogueRoutes.register(router, store);
        UserStateRoutes.register(router, store);
        BillingRoutes.register(router, store);
        Media.register(router, store);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the replacement on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return store.base;
    }

    /** The base URL the app's ApiService uses: baseUrl() + "api/v3.3.9/". */
    public String apiUrl() {
        return store.base + API_PREFIX.substring(1);
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(ex, store);
            Object result;
            synchronized (store) {
                result = router.dispatch(req);
            }
            if (result instanceof Media.Bytes) {
                Media.Bytes b = (Media.Bytes) result;
                status = b.status;
                out = b.data;
                type = b.type;
                b.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            } else {
                status = 200;
                out = toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(Json.o("error", "Server error", "message", String.valueOf(e)))
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
        ex.sendResponseHeaders(status, head || out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    static String toJson(Object o) {
        return o instanceof JsonElement ? GSON.toJson((JsonElement) o) : GSON.toJson(o);
    }

    /** Runs the replacement alone: {@code java ... ApiServer [port]} (0 or none = a free port). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer server = start(port);
        System.out.println("API replacement listening on " + server.baseUrl());
        System.out.println("App base URL: " + server.apiUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}

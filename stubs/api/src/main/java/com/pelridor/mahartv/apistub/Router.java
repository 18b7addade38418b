/*
 * Part of the replacement for the app's server, which can't be had: matches a request's method
 * and path against the registered routes and runs the handler.
 */
package com.pelridor.mahartv.apistub;

import java.util.ArrayList;
import java.util.List;

final class Router {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segs = path.substring(1).split("/", -1);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** GET of a path relative to the API prefix, e.g. "contents/detail/{id}". */
    void get(String path, Handler h) {
        add("GET", ApiServer.API_PREFIX + path, h);
    }

    /** POST of a path relative to the API prefix. */
    void post(String path, Handler h) {
        add("POST", ApiServer.API_PREFIX + path, h);
    }

    /** Any method and an absolute path such as "/app_logs/create_v2". */
    void add(String method, String absolutePath, Handler h) {
        routes.add(new Route(method, absolutePath, h));
    }

    Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!matches(route, r)) continue;
            pathKnown = true;
            String m = "HEAD".equals(r.method) ? "GET" : r.method;
            if (route.method.equals(m)) return route.handler.handle(r);
        }
        if (pathKnown) throw new ApiError(405, Json.o("message", "Method not allowed"));
        throw new ApiError(404, Json.o("message", "Not found"));
    }

    private static boolean matches(Route route, Req r) {
        if (route.segs.length != r.segs.length) return false;
        for (int i = 0; i < route.segs.length; i++) {
            String s = route.segs[i];
            if (s.startsWith("{") && s.endsWith("}")) continue;
            if (!s.equals(r.segs[i])) return false;
        }
        r.path.clear();
        for (int i = 0; i < route.segs.length; i++) {
            String s = route.segs[i];
            if (s.startsWith("{") && s.endsWith("}")) r.path.put(s.substring(1, s.length() - 1), r.segs[i]);
        }
        return true;
    }
}

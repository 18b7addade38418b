/*
 * Part of the replacement for the app's server, which can't be had: one request, with its path,
 * query, JSON / form body, the session it carries and the address it comes from.
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {

    final String method;
    /** The address the request comes from. */
    final String address;
    final String[] segs;
    final Map<String, String> path = new HashMap<>();
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    final Headers headers;
    final Store store;
    JsonObject json = new JsonObject();

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        this.method = ex.getRequestMethod();
        this.address = ex.getRemoteAddress().getAddress().getHostAddress();
        this.headers = ex.getRequestHeaders();
        String[] raw = ex.getRequestURI().getRawPath().substring(1).split("/", -1);
        segs = new String[raw.length];
        for (int i = 0; i < raw.length; i++) segs[i] = decode(raw[i].replace("+", "%2B"));
        decodeForm(ex.getRequestURI().getRawQuery(), query);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
        } else if (text.startsWith("[")) {
            json.add("data", JsonParser.parseString(text));
        } else if (!text.isEmpty()) {
            decodeForm(text, form);
        }
    }

    /** A parameter from the path, the query, the JSON body or the form. */
    String p(String name) {
        if (path.containsKey(name)) return path.get(name);
        if (query.containsKey(name)) return query.get(name);
        String s = Json.s(json, name);
        if (s != null) return s;
        return form.get(name);
    }

    String p(String name, String def) {
        String s = p(name);
        return s == null || s.isEmpty() ? def : s;
    }

    int i(String name, int def) {
        String s = p(name);
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean flag(String name) {
        String s = p(name);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** The session token: X-MAHAR-SESSION-TOKEN header, "token" query, or "Authorization: Bearer". */
    String token() {
        String t = headers.getFirst("X-MAHAR-SESSION-TOKEN");
        if (t == null || t.isEmpty()) t = query.get("token");
        if (t == null || t.isEmpty()) {
            String auth = headers.getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) t = auth.substring(7).trim();
        }
        return t == null || t.isEmpty() || "null".equals(t) ? null : t;
    }

    /** The signed-in user; a missing, unknown, expired or logged-out token is refused with 401. */
    Store.User user() {
        return store.userForToken(token());
    }

    /** A Laravel-style page ("page" query, 1-based) of already shaped items. */
    JsonObject page(List<? extends JsonElement> items, int perPage) {
        int page = Math.max(1, i("page", 1));
        int total = items.size();
        int last = Math.max(1, (total + perPage - 1) / perPage);
        int from = Math.min(total, (page - 1) * perPage);
        int to = Math.min(total, from + perPage);
        String url = store.base + String.join("/", Arrays.asList(segs));
        JsonObject o = Json.o("current_page", page, "data", Json.a(items.subList(from, to)),
                "first_page_url", url + "?page=1", "from", to > from ? from + 1 : null,
                "last_page", last, "last_page_url", url + "?page=" + last,
                "next_page_url", page < last ? url + "?page=" + (page + 1) : null,
                "prev_page_url", page > 1 ? url + "?page=" + (page - 1) : null,
                "path", url, "per_page", perPage, "to", to > from ? to : null, "total", total);
        return o;
    }

    /** A v2-style window ("offset" rows from the start, "limit" rows). */
    JsonArray window(List<? extends JsonElement> items) {
        int offset = Math.max(0, i("offset", 0));
        int limit = i("limit", 20);
        if (limit <= 0) limit = 20;
        int from = Math.min(items.size(), offset);
        return Json.a(items.subList(from, Math.min(items.size(), from + limit)));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }
}

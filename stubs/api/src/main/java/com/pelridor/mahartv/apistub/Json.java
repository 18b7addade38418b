/*
 * Part of the replacement for the app's server, which can't be had: small helpers to build and
 * read Gson trees.
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {

    private static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object from key/value pairs: o("id", 1, "title_en", "x"). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], v(kv[i + 1]));
        return o;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof String) return new JsonPrimitive((String) x);
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) x) a.add(v(e));
            return a;
        }
        return GSON.toJsonTree(x);
    }

    static JsonArray a(Collection<?> items) {
        return (JsonArray) v(items);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String s = s(o, k);
        return s == null ? def : s;
    }

    static int i(JsonObject o, String k, int def) {
        String s = s(o, k);
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean b(JsonObject o, String k) {
        String s = s(o, k);
        return "true".equalsIgnoreCase(s) || "1".equals(s) || "yes".equalsIgnoreCase(s);
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }
}

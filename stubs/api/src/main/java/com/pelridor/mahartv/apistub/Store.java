/*
 * Part of the replacement for the app's server, which can't be had: the in-memory data, seeded
 * from seed.json (catalogue, users) and changed by the requests (sessions, per-user state,
 * counters and logs). Tests reach it through ApiServer.store().
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One account. Its fields are plain data; only requests and tests change them. */
    public static final class User {
        public int id;
        public String email, password, userName, avatar = "", phoneNo = "", userNo, age = "", gender = "";
        public String deviceName = "", networkType = "", createdAt;
        /** Billing state. The replacement never sets these to paid; only a test can. */
        public String userType = "Free User", subscribeActive = "No", expireDate = "", subType = "",
                paymentStatus = "unpaid", paymentType = "", operatorName = "";
        public int coin, loyaltyPoint;
        public String notificationStatus = "on", referredBy;
        public final List<Rental> rentals = new ArrayList<>();
        public final List<JsonObject> favourites = new ArrayList<>();
        public final List<JsonObject> watchList = new ArrayList<>();
        public final List<JsonObject> searchHistory = new ArrayList<>();
        public final List<JsonObject> notifications = new ArrayList<>();
        public final List<JsonObject> downloads = new ArrayList<>();
        public final List<JsonObject> coinHistory = new ArrayList<>();
        public final List<String> deviceTokens = new ArrayList<>();
        /** Reaction type and review per item key ("c5" content 5, "s101" series 101). */
        public final Map<String, Integer> reactions = new HashMap<>();
        public final Map<String, JsonObject> reviews = new HashMap<>();
    }

    /** Access to one content, or to a series (all episodes when episodeId is 0), until expireDate. */
    public static final class Rental {
        public int contentId, seriesId, episodeId;
        public String expireDate, createdAt;

        public Rental(int contentId, int seriesId, int episodeId, String expireDate) {
            this.contentId = contentId;
            this.seriesId = seriesId;
            this.episodeId = episodeId;
            this.expireDate = expireDate;
            this.createdAt = now();
        }
    }

    /** A request from this address comes over the operator's network ("MPT", "Anada") from this phone number. */
    public static final class OperatorNetwork {
        public final String address, phoneNo, network;

        public OperatorNetwork(String address, String phoneNo, String network) {
            this.address = address;
            this.phoneNo = phoneNo;
            this.network = network;
        }
    }

    public static final class Session {
        public final String token;
        public final int userId;
        public LocalDateTime expiresAt;
        public boolean blacklisted;

        Session(String token, int userId, LocalDateTime expiresAt) {
            this.token = token;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    public final String base;
    public final JsonObject seed;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> contents = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> series = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> episodes = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> casts = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> playlists = new LinkedHashMap<>();
    /** Requests counted by name, e.g. "banner_view:1", "content_view:5", "download:5". */
    public final Map<String, Integer> counters = new HashMap<>();
    /** Everything the app sent to the log endpoints, in order. */
    public final List<JsonObject> logs = new ArrayList<>();
    /** Pairing codes shown by a TV waiting for scan-qr. None exist unless a test adds one. */
    public final Set<String> tvCodes = new HashSet<>();
    /** Invoice numbers and carrier-billing transactions that were opened (none is ever paid). */
    public final Map<String, JsonObject> invoices = new LinkedHashMap<>();
    public final Map<String, JsonObject> billingTransactions = new LinkedHashMap<>();
    public final Map<String, byte[]> avatars = new HashMap<>();
    /** Operator-network addresses; none in the seed, so a plain run is on no operator network. */
    public final List<OperatorNetwork> operatorNetworks = new ArrayList<>();
    public final List<JsonObject> certificates = new ArrayList<>();
    /** E-mail addresses a password reset was asked for. */
    public final List<String> passwordResets = new ArrayList<>();
    public int sessionMinutes;
    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    Store(String base) {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        sessionMinutes = Json.i(seed, "session_minutes", 1440);
        for (JsonObject c : Json.objects(seed, "categories")) categories.put(Json.i(c, "id", 0), c);
        for (JsonObject c : Json.objects(seed, "casts")) casts.put(Json.i(c, "id", 0), c);
        for (JsonObject c : Json.objects(seed, "contents")) {
            c.addProperty("kind", "content");
            contents.put(Json.i(c, "id", 0), c);
        }
        for (JsonObject s : Json.objects(seed, "series")) {
            s.addProperty("kind", "series");
            series.put(Json.i(s, "id", 0), s);
            for (JsonObject season : Json.objects(s, "seasons")) {
                for (JsonObject e : Json.objects(season, "episodes")) {
                    e.addProperty("series_id", Json.i(s, "id", 0));
                    e.addProperty("season_id", Json.i(season, "id", 0));
                    episodes.put(Json.i(e, "id", 0), e);
                }
            }
        }
        for (JsonObject p : Json.objects(seed, "playlists")) playlists.put(Json.i(p, "id", 0), p);
        for (JsonObject n : Json.objects(seed, "operator_networks")) {
            operatorNetworks.add(new OperatorNetwork(Json.s(n, "address"), Json.s(n, "phone_no"), Json.s(n, "network")));
        }
        for (JsonObject u : Json.objects(seed, "users")) {
            User user = addUser(Json.s(u, "email"), Json.s(u, "password"));
            users.remove(user.id);
            user.id = Json.i(u, "id", user.id);
            users.put(user.id, user);
            user.userName = Json.s(u, "user_name", user.userName);
            user.userNo = Json.s(u, "user_no", user.userNo);
            user.phoneNo = Json.s(u, "phone_no", "");
            user.age = Json.s(u, "age", "");
            user.gender = Json.s(u, "gender", "");
            user.createdAt = Json.s(u, "created_at", user.createdAt);
            for (JsonObject r : Json.objects(u, "rentals")) {
                Rental rental = new Rental(Json.i(r, "content_id", 0), Json.i(r, "series_id", 0),
                        Json.i(r, "episode_id", 0), Json.s(r, "expire_date"));
                rental.createdAt = Json.s(r, "created_at", rental.createdAt);
                user.rentals.add(rental);
            }
            for (JsonElement k : u.has("search_history") ? u.getAsJsonArray("search_history") : new JsonArray()) {
                user.searchHistory.add(Json.o("id", newId(), "user_id", user.id, "keyword", k.getAsString(),
                        "created_at", user.createdAt));
            }
            for (JsonObject n : user.notifications) n.addProperty("user_id", user.id);
        }
    }

    int newId() {
        return ++nextId;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A new account with the seed's notifications; the caller has checked the e-mail. */
    User addUser(String email, String password) {
        User u = new User();
        u.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        u.email = email;
        u.password = password;
        u.userName = email.substring(0, Math.max(0, email.indexOf('@')));
        u.userNo = String.format("MH%06d", 100000 + u.id);
        u.createdAt = now();
        for (JsonObject n : Json.objects(seed, "notifications")) {
            JsonObject copy = n.deepCopy();
            copy.addProperty("id", newId());
            copy.addProperty("user_id", u.id);
            copy.addProperty("read_status", 0);
            u.notifications.add(copy);
        }
        users.put(u.id, u);
        return u;
    }

    public User userByEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** Issues a session token for the user, valid for sessionMinutes. */
    public Session newSession(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        Session s = new Session(sb.toString(), u.id, LocalDateTime.now().plusMinutes(sessionMinutes));
        sessions.put(s.token, s);
        return s;
    }

    /** The newest live session token of a user, or null. */
    public String tokenOf(User u) {
        String best = null;
        LocalDateTime at = null;
        for (Session s : sessions.values()) {
            if (s.userId != u.id || s.blacklisted) continue;
            if (at == null || s.expiresAt.isAfter(at)) {
                best = s.token;
                at = s.expiresAt;
            }
        }
        return best;
    }

    User userForToken(String token) {
        if (token == null) throw new ApiError(401, Json.o("error", "Token not provided"));
        Session s = sessions.get(token);
        if (s == null || s.expiresAt.isBefore(LocalDateTime.now())) {
            throw new ApiError(401, Json.o("error", "Token has expired"));
        }
        if (s.blacklisted) throw new ApiError(401, Json.o("error", "The token has been blacklisted"));
        User u = users.get(s.userId);
        if (u == null) throw new ApiError(404, Json.o("error", "User not found"));
        return u;
    }

    /** The listed operator network (by name) that a request comes over, from its remote address, or null. */
    OperatorNetwork network(Req q, String name) {
        for (OperatorNetwork n : operatorNetworks) if (n.address.equals(q.address) && n.network.equalsIgnoreCase(name)) return n;
        return null;
    }

    void count(String key) {
        counters.merge(key, 1, Integer::sum);
    }

    // ---------------------------------------------------------------- entitlement

    static boolean expired(String date) {
        if (date == null || date.isEmpty()) return true;
        try {
            LocalDateTime end = date.length() <= 10 ? LocalDate.parse(date).atTime(23, 59, 59)
                    : LocalDateTime.parse(date, TIME);
            return end.isBefore(LocalDateTime.now());
        } catch (Exception e) {
            return true;
        }
    }

    static boolean subscribed(User u) {
        return u != null && "Yes".equalsIgnoreCase(u.subscribeActive)
                && (u.expireDate == null || u.expireDate.isEmpty() || !expired(u.expireDate));
    }

    /** Whether the user may watch a content, or an episode of a series (episodeId 0 = whole series). */
    boolean entitled(User u, JsonObject item, int episodeId) {
        if (item == null) return false;
        boolean isSeries = "series".equals(Json.s(item, "kind"));
        if (!isSeries && Json.b(item, "free")) return true;
        if (isSeries && episodeId != 0 && Json.b(episodes.get(episodeId), "free")) return true;
        return expiry(u, item, episodeId) != null;
    }

    /** The end of the user's access to the item (subscription or rental), or null when there is none. */
    String expiry(User u, JsonObject item, int episodeId) {
        if (u == null || item == null) return null;
        if (subscribed(u)) return u.expireDate == null ? "" : u.expireDate;
        boolean isSeries = "series".equals(Json.s(item, "kind"));
        int id = Json.i(item, "id", 0);
        String best = null;
        for (Rental r : u.rentals) {
            boolean match = isSeries ? r.seriesId == id && (r.episodeId == 0 || r.episodeId == episodeId)
                    : r.contentId == id;
            if (match && !expired(r.expireDate) && (best == null || r.expireDate.compareTo(best) > 0)) best = r.expireDate;
        }
        return best;
    }

    // ---------------------------------------------------------------- shapes shared by the routes

    String img(String kind, int id) {
        return base + "media/img/" + kind + "-" + id + ".png";
    }

    /** Item by kind and id: "series" or anything else for content. */
    JsonObject item(String kind, int id) {
        return "series".equals(kind) ? series.get(id) : contents.get(id);
    }

    /** A list entry with the names used by PopularModel, LatestModel, MenuCategoriesModel, SearchModel, ... */
    JsonObject card(JsonObject item) {
        boolean isSeries = "series".equals(Json.s(item, "kind"));
        int id = Json.i(item, "id", 0);
        JsonObject cat = categories.get(Json.i(item, "category_id", 0));
        return Json.o("id", id, "type", isSeries ? "series" : "content",
                "title_en", Json.s(item, "title_en"), "title_my", Json.s(item, "title_my"),
                "thumbnail", img(isSeries ? "series" : "content", id),
                "video_thumbnail", img(isSeries ? "series-wide" : "content-wide", id),
                "mm_price", Json.i(item, "mm_price", 0), "exclusive", Json.i(item, "exclusive", 0),
                "view", Json.i(item, "views", 0) + counters.getOrDefault("content_view:" + id, 0),
                "category_en", Json.s(cat, "name_en"), "category_my", Json.s(cat, "name_my"),
                "rating", Math.round(averageRating(isSeries ? "s" + id : "c" + id)),
                "description_en", Json.s(item, "description_en"), "description_my", Json.s(item, "description_my"));
    }

    JsonObject castView(JsonObject c) {
        int id = Json.i(c, "id", 0);
        return Json.o("id", id, "name_en", Json.s(c, "name_en"), "name_my", Json.s(c, "name_my"),
                "academy", Json.s(c, "academy"), "profile_image", img("cast", id), "cover_image", img("cast-cover", id),
                "top", Json.i(c, "top", 0), "description_en", Json.s(c, "description_en"),
                "description_my", Json.s(c, "description_my"));
    }

    double averageRating(String key) {
        double sum = 0;
        int n = 0;
        for (User u : users.values()) {
            JsonObject r = u.reviews.get(key);
            if (r != null && r.has("rating")) {
                sum += Json.i(r, "rating", 0);
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    int ratingCount(String key) {
        int n = 0;
        for (User u : users.values()) if (u.reviews.containsKey(key) && u.reviews.get(key).has("rating")) n++;
        return n;
    }

    /** Streaming and download links of a content ("c5") or an episode ("e301"), carrying the session token. */
    JsonObject links(String key, String token) {
        String hls = base + "media/hls/" + key + "/";
        String file = base + "media/dl/" + key + "-";
        String t = token == null ? "" : "?token=" + token;
        return Json.o("streaming_link", hls + "medium.m3u8" + t, "streaming_low_link", hls + "low.m3u8" + t,
                "streaming_medium_link", hls + "medium.m3u8" + t, "streaming_hight_link", hls + "high.m3u8" + t,
                "download_link", file + "sd.mp4" + t, "hd_download_link", file + "hd.mp4" + t,
                "low_download_link", file + "low.mp4" + t);
    }
}

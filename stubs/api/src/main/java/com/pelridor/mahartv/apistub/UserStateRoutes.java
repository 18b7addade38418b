/*
 * Part of the replacement for the app's server, which can't be had: what each user keeps on the
 * server (favourites, watch list, search history, notifications, rentals list, downloads
 * registry, reactions / reviews / ratings, lucky-draw coupons, coin history) plus the logs and
 * counters the app posts. Lists follow the signed-in session, whatever user id the path names.
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserStateRoutes {

    private UserStateRoutes() {
    }

    static void register(Router r, Store s) {
        // ---- favourites: {content_id, user_id, series_id}; series_id 0 means a content.
        r.post("favourite", q -> {
            Store.User u = q.user();
            int seriesId = q.i("series_id", 0), contentId = q.i("content_id", 0);
            JsonObject item = seriesId != 0 ? s.series.get(seriesId) : s.contents.get(contentId);
            if (item == null) throw ApiError.notFound("Content");
            JsonObject fav = find(u.favourites, seriesId != 0 ? "series_id" : "content_id", seriesId != 0 ? seriesId : contentId);
            if (fav == null) {
                fav = Json.o("id", s.newId(), "content_id", seriesId != 0 ? 0 : contentId, "series_id", seriesId,
                        "createdAt", Store.now());
                u.favourites.add(0, fav);
            }
            return Json.o("id", Json.i(fav, "id", 0), "createdAt", Json.s(fav, "createdAt"));
        });
        // The path holds the favourite's id (user_favorite_id), or the content / series id.
        r.post("favourite/{contentId}", q -> {
            Store.User u = q.user();
            int id = q.i("contentId", 0);
            JsonObject fav = find(u.favourites, "id", id);
            if (fav == null) fav = find(u.favourites, "content_id", id);
            if (fav == null) fav = find(u.favourites, "series_id", id);
            if (fav == null) throw ApiError.notFound("Favourite");
            u.favourites.remove(fav);
            return Json.o("message", "Removed from favourites.");
        });
        r.get("all_favourite/{user_id}", q -> {
            Store.User u = q.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : u.favourites) {
                int seriesId = Json.i(f, "series_id", 0);
                JsonObject item = seriesId != 0 ? s.series.get(seriesId) : s.contents.get(Json.i(f, "content_id", 0));
                if (item == null) continue;
                JsonObject card = s.card(item);
                JsonObject cat = s.categories.get(Json.i(item, "category_id", 0));
                card.add("categories", Json.a(List.of(Json.o("id", Json.i(cat, "id", 0),
                        "menu_id", Json.i(cat, "menu_id", 0), "name_en", Json.s(cat, "name_en"), "name_my", Json.s(cat, "name_my")))));
                out.add(Json.o("id", Json.i(f, "id", 0), "series_id", seriesId,
                        "content", seriesId == 0 ? card : null, "series", seriesId != 0 ? card : null));
            }
            return q.page(out, 12);
        });

        // ---- watch list (continue watching)
        r.get("watch_playlist/{top_actor_id}", q -> watchList(s, q.user()));
        r.post("watch_playlist", q -> {
            Store.User u = q.user();
            int contentId = q.i("content_id", 0), seriesId = q.i("series_id", 0);
            JsonObject item = seriesId != 0 ? s.series.get(seriesId) : s.contents.get(contentId);
            if (item == null) throw ApiError.notFound("Content");
            JsonObject w = find(u.watchList, seriesId != 0 ? "series_id" : "content_id", seriesId != 0 ? seriesId : contentId);
            if (w == null) {
                w = Json.o("id", s.newId(), "content_id", seriesId != 0 ? 0 : contentId, "series_id", seriesId);
            } else {
                u.watchList.remove(w);
            }
            for (String k : new String[]{"season_id", "episode_id", "type", "duration", "current_progress", "total_progress", "image"}) {
                w.addProperty(k, q.p(k, Json.s(w, k, "")));
            }
            w.addProperty("updated_at", Store.now());
            u.watchList.add(0, w);
            return Json.o("message", "success");
        });
        r.get("delete_watch_playlist/{id}", q -> {
            Store.User u = q.user();
            JsonObject w = find(u.watchList, "id", q.i("id", 0));
            if (w == null) throw ApiError.notFound("Watch list item");
            u.watchList.remove(w);
            return Json.o("message", "success");
        });

        // ---- search history: post_search answers a JSON string, detail_search_history the list.
        r.post("post_search", q -> {
            Store.User u = q.user();
            String keyword = q.p("keyword", "").trim();
            if (keyword.isEmpty()) throw ApiError.message("The keyword field is required.");
            u.searchHistory.removeIf(h -> keyword.equalsIgnoreCase(Json.s(h, "keyword")));
            u.searchHistory.add(0, Json.o("id", s.newId(), "user_id", u.id, "keyword", keyword, "created_at", Store.now()));
            return "saved";
        });
        r.get("detail_search_history/{userId}", q -> Json.o("data", Json.a(q.user().searchHistory)));

        // ---- notifications
        r.get("noti_lists/{user_id}", q -> {
            Store.User u = q.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : u.notifications) {
                out.add(Json.o("id", Json.i(n, "id", 0), "user_id", u.id, "title", Json.s(n, "title"),
                        "message", Json.s(n, "message"), "content_id", Json.s(n, "content_id"),
                        "image_url", s.img("notification", Json.i(n, "id", 0)), "read_status", Json.i(n, "read_status", 0),
                        "created_at", Json.s(n, "created_at"), "created", Json.s(n, "created_at")));
            }
            return q.page(out, 10);
        });
        r.get("noti_detail/{id}", q -> {
            Store.User u = q.user();
            JsonObject n = find(u.notifications, "id", q.i("id", 0));
            if (n == null) throw ApiError.notFound("Notification");
            n.addProperty("read_status", 1);
            return Json.o("id", Json.s(n, "id"), "user_id", String.valueOf(u.id), "content_id", Json.s(n, "content_id"),
                    "detail_en", Json.s(n, "detail_en"), "detail_my", Json.s(n, "detail_my"),
                    "message", Json.s(n, "message"), "created_at", Json.s(n, "created_at"));
        });
        r.get("noti_count/{id}", q -> {
            Store.User u = q.user();
            return Json.o("count", String.valueOf(u.notifications.stream().filter(n -> Json.i(n, "read_status", 0) == 0).count()));
        });
        // Id "0" deletes them all.
        r.get("noti_delete/{id}", q -> {
            Store.User u = q.user();
            int id = q.i("id", -1);
            if (id == 0) {
                u.notifications.clear();
            } else if (!u.notifications.remove(find(u.notifications, "id", id))) {
                throw ApiError.notFound("Notification");
            }
            return Json.o("message", "Deleted.");
        });
        r.post("noti_read", q -> {
            Store.User u = q.user();
            JsonObject n = find(u.notifications, "id", q.i("noti_id", 0));
            if (n == null) throw ApiError.notFound("Notification");
            n.addProperty("read_status", 1);
            return Json.o("error_messsage", null, "message", "success");
        });

        // ---- rentals with their expiry dates
        r.get("user_transaction/{user_id}", q -> {
            Store.User u = q.user();
            List<JsonObject> out = new ArrayList<>();
            for (Store.Rental rental : u.rentals) {
                JsonObject item = rental.seriesId != 0 ? s.series.get(rental.seriesId) : s.contents.get(rental.contentId);
                if (item == null) continue;
                out.add(0, Json.o("id", Json.i(item, "id", 0), "content_id", Json.i(item, "id", 0),
                        "title_en", Json.s(item, "title_en"), "title_my", Json.s(item, "title_my"),
                        "thumbnail", s.card(item).get("thumbnail"), "expire_date", rental.expireDate,
                        "type", rental.seriesId != 0 ? "series" : "content"));
            }
            return q.page(out, 10);
        });

        // ---- downloads registry. Only titles the user may watch are registered, and a link is
        // handed out only while that is still so.
        r.post("user_download", q -> {
            Store.User u = q.user();
            registerDownload(s, u, q.p("device_id", ""), q.json, q.i("hd", 0), true);
            return Json.o("message", "success");
        });
        r.post("new_user_download", q -> {
            Store.User u = q.user();
            String device = q.p("device_id", "");
            for (JsonElement e : arrays(q.json)) {
                if (e.isJsonObject()) registerDownload(s, u, Json.s(e.getAsJsonObject(), "device_id", device), e.getAsJsonObject(),
                        Json.i(e.getAsJsonObject(), "hd", 0), false);
                else if (e.isJsonPrimitive()) registerDownload(s, u, device, Json.o("content_id", e.getAsInt()), 0, false);
            }
            return Json.o("message", "success");
        });
        r.post("download_list", q -> {
            Store.User u = q.user();
            String device = q.p("device_id", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : u.downloads) {
                if (!device.isEmpty() && !device.equals(Json.s(d, "device_id"))) continue;
                out.add(downloadView(s, u, d));
            }
            return Json.a(out);
        });
        r.post("delete_download", q -> {
            Store.User u = q.user();
            String device = q.p("device_id", "");
            int contentId = q.i("content_id", 0), episodeId = q.i("episode_id", 0);
            u.downloads.removeIf(d -> (device.isEmpty() || device.equals(Json.s(d, "device_id")))
                    && (contentId == 0 || Json.i(d, "content_id", 0) == contentId)
                    && (episodeId == 0 || Json.i(d, "episode_id", 0) == episodeId));
            return Json.o("message", "success");
        });
        // v2 download counter {local_path, device_id}
        r.post("v2/download/{content_id}", q -> {
            q.user();
            s.count("download:" + q.p("content_id"));
            return Json.o("downloadId", s.counters.get("download:" + q.p("content_id")), "createdAt", Store.now());
        });

        // ---- reactions, reviews and ratings: {user_id, content_id, series_id, type | review | rating}
        r.post("post_react", q -> {
            Store.User u = q.user();
            String key = itemKey(s, q);
            int type = q.i("type", 0);
            // Type 0 takes the user's reaction back.
            if (type < 0 || type > 5) throw ApiError.message("The type must be between 0 and 5.");
            if (type == 0 || u.reactions.getOrDefault(key, 0) == type) u.reactions.remove(key);
            else u.reactions.put(key, type);
            return Json.o("message", "success");
        });
        r.post("post_review", q -> {
            Store.User u = q.user();
            String review = q.p("review", "").trim();
            if (review.isEmpty()) throw ApiError.message("The review field is required.");
            u.reviews.computeIfAbsent(itemKey(s, q), k -> new JsonObject()).addProperty("review", review);
            return Json.o("message", "success");
        });
        r.post("rating", q -> {
            Store.User u = q.user();
            int rating = q.i("rating", 0);
            if (rating < 1 || rating > 5) throw ApiError.message("The rating must be between 1 and 5.");
            JsonObject rv = u.reviews.computeIfAbsent(itemKey(s, q), k -> new JsonObject());
            rv.addProperty("rating", rating);
            if (!q.p("review", "").isEmpty()) rv.addProperty("review", q.p("review"));
            return Json.o("message", "success");
        });

        // ---- lucky draw coupons on offer, and the coin history
        r.get("lottery_coupon_get", q -> {
            q.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Json.objects(s.seed, "lottery_coupons")) {
                if (Store.expired(Json.s(c, "expire"))) continue;
                out.add(Json.o("expire", Json.s(c, "expire"), "coupon_type", Json.s(c, "coupon_type"),
                        "batch_no", Json.i(c, "batch_no", 0), "price", Json.i(c, "price", 0),
                        "message", Json.s(c, "message"), "image", s.img("coupon", Json.i(c, "image_id", 0))));
            }
            return Json.a(out);
        });
        r.get("top_up_logs", q -> q.page(q.user().coinHistory, 10));
        r.get("dinger_slider", q -> {
            q.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Json.objects(s.seed, "dinger_banners")) {
                out.add(Json.o("id", Json.i(b, "id", 0), "image", s.img("dinger", Json.i(b, "id", 0))));
            }
            return Json.a(out);
        });

        // ---- logs and counters
        r.post("logs", q -> {
            Store.User u = q.user();
            JsonObject entry = Json.o("type", "connection", "user_id", u.id, "connection", q.p("connection"),
                    "version", q.p("version"), "created_at", Store.now());
            s.logs.add(entry);
            return Json.o("logID", s.logs.size(), "createdAt", Json.s(entry, "created_at"));
        });
        // NetworkApi.userJourney (create_v2), ApiService.log(@Url) and LogApi's app-open counts: any JSON body,
        // stored as sent.
        for (String log : new String[] {"create_v2", "app_open", "unique_app_open"}) {
            r.add("POST", "/app_logs/" + log, q -> {
                JsonObject entry = q.json.deepCopy();
                entry.addProperty("_received_at", Store.now());
                entry.addProperty("_log", log);
                s.logs.add(entry);
                return Json.o("message", "success");
            });
        }
        // Certificate service (network/service PostService.certificate): records the post.
        r.add("POST", "/api/certificate", q -> {
            JsonObject entry = q.json.deepCopy();
            entry.addProperty("_received_at", Store.now());
            s.certificates.add(entry);
            return Json.o("success", true, "message", "Certificate recorded.", "platform", q.p("platform", "android"),
                    "certificate", "cert-" + s.certificates.size());
        });
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject find(List<JsonObject> list, String field, int value) {
        for (JsonObject o : list) if (Json.i(o, field, -1) == value) return o;
        return null;
    }

    private static String itemKey(Store s, Req q) {
        int seriesId = q.i("series_id", 0), contentId = q.i("content_id", 0);
        if (seriesId != 0 && s.series.containsKey(seriesId)) return "s" + seriesId;
        if (seriesId == 0 && s.contents.containsKey(contentId)) return "c" + contentId;
        throw ApiError.notFound("Content");
    }

    /** The WatchListModel list, newest first; streaming_url only for titles the user may watch. */
    static JsonArray watchList(Store s, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : u.watchList) {
            int seriesId = Json.i(w, "series_id", 0), episodeId = Json.i(w, "episode_id", 0);
            JsonObject item = seriesId != 0 ? s.series.get(seriesId) : s.contents.get(Json.i(w, "content_id", 0));
            if (item == null) continue;
            JsonObject ep = s.episodes.get(episodeId);
            boolean entitled = s.entitled(u, item, episodeId);
            out.add(Json.o("id", Json.i(w, "id", 0), "user_id", u.id, "content_id", Json.s(w, "content_id"),
                    "series_id", Json.s(w, "series_id"), "title_en", Json.s(item, "title_en"), "title_my", Json.s(item, "title_my"),
                    "duration", Json.s(w, "duration"), "current_progress", Json.s(w, "current_progress"),
                    "total_progress", Json.s(w, "total_progress"), "type", Json.s(w, "type"),
                    "season_id", Json.s(w, "season_id"), "series_title", seriesId != 0 ? Json.s(item, "title_en") : "",
                    "episode_title", ep == null ? "" : Json.s(ep, "title_en"), "episode_id", Json.s(w, "episode_id"),
                    "image", Json.s(w, "image", "").isEmpty() ? s.card(item).get("thumbnail") : w.get("image"),
                    "mm_price", Json.i(item, "mm_price", 0),
                    "streaming_url", entitled ? s.links(BillingRoutes.linkKey(item, episodeId), s.tokenOf(u)).get("streaming_link") : ""));
        }
        return Json.a(out);
    }

    private static void registerDownload(Store s, Store.User u, String device, JsonObject body, int hd, boolean strict) {
        int contentId = Json.i(body, "content_id", 0), seriesId = Json.i(body, "series_id", 0), episodeId = Json.i(body, "episode_id", 0);
        JsonObject item = seriesId != 0 ? s.series.get(seriesId) : s.contents.get(contentId);
        if (item == null || !s.entitled(u, item, episodeId)) {
            if (!strict) return;
            if (item == null) throw ApiError.notFound("Content");
            throw ApiError.message(BillingRoutes.UNPAID);
        }
        u.downloads.removeIf(d -> device.equals(Json.s(d, "device_id")) && Json.i(d, "content_id", 0) == contentId
                && Json.i(d, "series_id", 0) == seriesId && Json.i(d, "episode_id", 0) == episodeId);
        u.downloads.add(Json.o("id", s.newId(), "device_id", device, "content_id", contentId, "series_id", seriesId,
                "episode_id", episodeId, "hd", hd, "created_at", Store.now()));
    }

    private static JsonObject downloadView(Store s, Store.User u, JsonObject d) {
        int seriesId = Json.i(d, "series_id", 0), episodeId = Json.i(d, "episode_id", 0);
        JsonObject item = seriesId != 0 ? s.series.get(seriesId) : s.contents.get(Json.i(d, "content_id", 0));
        boolean entitled = s.entitled(u, item, episodeId);
        String expiry = s.expiry(u, item, episodeId);
        JsonObject links = s.links(BillingRoutes.linkKey(item, episodeId), s.tokenOf(u));
        String link = !entitled ? "" : Json.i(d, "hd", 0) == 1 ? Json.s(links, "hd_download_link") : Json.s(links, "download_link");
        return Json.o("id", Json.i(d, "id", 0), "user_id", u.id, "device_id", Json.s(d, "device_id"),
                "content_id", Json.i(d, "content_id", 0), "series_id", seriesId, "episode_id", episodeId,
                "expire_date", expiry == null ? "" : expiry, "user_type", u.userType,
                "days", expiry == null || expiry.isEmpty() ? "" : String.valueOf(CatalogueRoutes.daysLeft(expiry)),
                "title_en", Json.s(item, "title_en"), "title_my", Json.s(item, "title_my"),
                "thumbnail", s.card(item).get("thumbnail"), "download_link", link, "hd", Json.i(d, "hd", 0));
    }

    /** Every element of every array in a JSON body, for bodies whose list key is not fixed. */
    private static List<JsonElement> arrays(JsonObject body) {
        List<JsonElement> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) out.add(x);
        }
        if (out.isEmpty() && body.has("content_id")) out.add(body);
        return out;
    }
}

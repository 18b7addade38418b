/*
 * Part of the replacement for the app's server, which can't be had: the catalogue, answered from
 * the seed data (categories, lists with paging and sort flags, playlists, home sections, banners,
 * actors, live channels, movie and series details, related titles, cast profiles, search, texts,
 * version check).
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class CatalogueRoutes {

    private static final int PER_PAGE = 12;

    private CatalogueRoutes() {
    }

    static void register(Router r, Store s) {
        // ---- open to everyone (the splash screen asks before any login)
        r.get("categories", q -> Json.a(s.categories.values().stream().map(c -> Json.o("id", Json.i(c, "id", 0),
                "menu_id", Json.s(c, "menu_id"), "name_en", Json.s(c, "name_en"), "name_my", Json.s(c, "name_my"),
                "type", Json.s(c, "type"), "created", "2024-01-01 00:00:00", "updated", "2024-01-01 00:00:00"))
                .collect(Collectors.toList())));
        r.get("terms_condition", q -> s.seed.get("terms"));
        r.get("privacy_policy", q -> s.seed.get("privacy"));
        r.get("background_image", q -> Json.o("next_page_url", null, "data", Json.a(Json.objects(s.seed, "splash_banners")
                .stream().map(b -> Json.o("id", Json.i(b, "id", 0), "title", Json.s(b, "title"),
                        "image_url", s.img("splash", Json.i(b, "id", 0)))).collect(Collectors.toList()))));
        // {version}: the current version from the seed; force_download only if the seed says so.
        r.post("version", q -> {
            JsonObject v = s.seed.getAsJsonObject("version").deepCopy();
            boolean behind = compareVersions(q.p("version", "0"), Json.s(v, "version")) < 0;
            if (!behind) v.addProperty("force_download", "no");
            return v;
        });

        // ---- lists
        r.get("contents/category/{category_id}", q -> {
            q.user();
            int cat = q.i("category_id", 0);
            List<JsonObject> items = filter(s.contents.values(), c -> Json.i(c, "category_id", 0) == cat);
            if (q.flag("sort")) {
                String field = q.p("language", "en").toLowerCase(Locale.ROOT).startsWith("m") ? "title_my" : "title_en";
                items.sort(Comparator.comparing(c -> Json.s(c, field, "").toLowerCase(Locale.ROOT)));
            } else if (q.flag("popular")) {
                items.sort(byPopular());
            } else {
                items.sort(byRecent());
            }
            return q.page(cards(s, items), PER_PAGE);
        });
        r.get("category_series/{id}", q -> {
            q.user();
            int cat = q.i("id", 0);
            List<JsonObject> items = filter(s.series.values(), c -> Json.i(c, "category_id", 0) == cat);
            items.sort(byRecent());
            return q.page(cards(s, items), PER_PAGE);
        });
        r.get("category/top_content/{id}", q -> top(s, q, s.contents.values()));
        r.get("category/top_series/{id}", q -> top(s, q, s.series.values()));

        r.get("contents/popular", q -> {
            q.user();
            List<JsonObject> items = new ArrayList<>(s.contents.values());
            items.sort(byPopular());
            JsonObject page = q.page(cards(s, items), PER_PAGE);
            page.addProperty("title_en", "Popular");
            page.addProperty("title_my", "လူကြိုက်များ");
            page.addProperty("playlist_type", "0");
            return page;
        });
        r.get("free_contents", q -> {
            q.user();
            List<JsonObject> items = filter(s.contents.values(), c -> Json.b(c, "free"));
            items.sort(byRecent());
            JsonObject page = q.page(cards(s, items), PER_PAGE);
            page.addProperty("title_en", "Free");
            page.addProperty("title_my", "အခမဲ့");
            page.addProperty("playlist_type", "0");
            return page;
        });
        r.get("v2/contents/popular", q -> {
            q.user();
            List<JsonObject> items = new ArrayList<>(s.contents.values());
            items.sort(byPopular());
            return q.window(cards(s, items));
        });
        r.get("v2/contents/latest", q -> {
            q.user();
            List<JsonObject> items = new ArrayList<>(s.contents.values());
            items.sort(byRecent());
            return q.window(cards(s, items));
        });
        r.get("contents/latest", q -> {
            q.user();
            List<JsonObject> items = new ArrayList<>(s.contents.values());
            items.sort(byRecent());
            return q.page(cards(s, items), PER_PAGE);
        });
        r.get("v2/contents/new_lists", q -> {
            q.user();
            List<JsonObject> items = new ArrayList<>(s.contents.values());
            items.addAll(s.series.values());
            items.sort(byRecent());
            return q.window(cards(s, items));
        });
        r.get("recommend", q -> {
            q.user();
            List<JsonObject> items = filter(s.contents.values(), c -> Json.b(c, "recommended"));
            items.sort(byPopular());
            return Json.a(cards(s, items));
        });

        // ---- playlists and home
        r.get("playlist/contents", q -> {
            q.user();
            return q.page(s.playlists.values().stream().map(p -> playlist(s, p)).collect(Collectors.toList()), 10);
        });
        r.get("playlist/detail/contents/{id}", q -> {
            q.user();
            JsonObject p = s.playlists.get(q.i("id", 0));
            if (p == null) throw ApiError.notFound("Playlist");
            JsonObject page = q.page(playlistItems(s, p), PER_PAGE);
            page.addProperty("title_en", Json.s(p, "title_en"));
            page.addProperty("title_my", Json.s(p, "title_my"));
            page.addProperty("playlist_type", Json.s(p, "playlist_type"));
            return page;
        });
        r.get("home_screen_2", q -> {
            Store.User u = q.user();
            List<JsonObject> sections = new ArrayList<>();
            for (JsonObject h : Json.objects(s.seed, "home")) {
                int type = Json.i(h, "home_type", 4);
                JsonObject o = Json.o("id", Json.i(h, "id", 0), "home_type", type, "title_en", Json.s(h, "title_en"),
                        "title_my", Json.s(h, "title_my"), "playlist_id", Json.i(h, "playlist_id", 0), "active", 1,
                        "sequence", Json.i(h, "id", 0), "created_at", "2024-01-01 00:00:00", "updated_at", "2024-01-01 00:00:00");
                switch (type) {
                    case 0:
                        o.add("sliders", banners(s, 0));
                        break;
                    case 1:
                        o.add("actors", topActors(s));
                        break;
                    case 2:
                        o.add("watch_lists", UserStateRoutes.watchList(s, u));
                        break;
                    case 3:
                        o.add("recommend_lists", Json.a(cards(s, filter(s.contents.values(), c -> Json.b(c, "recommended")))));
                        break;
                    default:
                        JsonObject p = s.playlists.get(Json.i(h, "playlist_id", 0));
                        if (p != null) {
                            o.addProperty("title_en", Json.s(p, "title_en"));
                            o.addProperty("title_my", Json.s(p, "title_my"));
                            o.add("playlists", Json.a(List.of(playlist(s, p))));
                        }
                }
                sections.add(o);
            }
            return q.page(sections, 10);
        });
        r.get("banner", q -> {
            q.user();
            return banners(s, 0);
        });
        r.get("v2/menus/hero/{menuId}", q -> {
            q.user();
            return banners(s, q.i("menuId", 0));
        });
        r.get("top_actor", q -> {
            q.user();
            return topActors(s);
        });

        // ---- live channels
        r.get("lives", q -> {
            q.user();
            return Json.o("data", Json.a(Json.objects(s.seed, "lives").stream().map(l -> Json.o(
                    "title", Json.s(l, "title"), "description", Json.s(l, "description"),
                    "image", s.img("live", Json.i(l, "id", 0)), "image_url", s.img("live", Json.i(l, "id", 0)),
                    "streaming_url", s.base + "media/hls/live" + Json.i(l, "id", 0) + "/medium.m3u8"))
                    .collect(Collectors.toList())));
        });
        r.get("live_stream", q -> {
            q.user();
            int id = Json.i(Json.objects(s.seed, "lives").get(0), "id", 1);
            return Json.o("streaming_url", s.base + "media/hls/live" + id + "/medium.m3u8");
        });
        r.get("live_view_count", q -> {
            q.user();
            s.count("live_view");
            return Json.o("message", "success", "count", s.counters.get("live_view"));
        });

        // ---- details
        r.get("contents/detail/{contentId}", q -> {
            Store.User u = q.user();
            JsonObject c = s.contents.get(q.i("contentId", 0));
            if (c == null) throw ApiError.notFound("Content");
            s.count("content_view:" + Json.i(c, "id", 0));
            return contentDetail(s, u, c);
        });
        r.get("contents/related/{contentId}", q -> {
            q.user();
            JsonObject c = s.contents.get(q.i("contentId", 0));
            if (c == null) throw ApiError.notFound("Content");
            List<JsonObject> items = filter(s.contents.values(), x -> x != c
                    && Json.i(x, "category_id", 0) == Json.i(c, "category_id", 0));
            items.sort(byPopular());
            return Json.a(cards(s, items));
        });
        r.get("series", q -> {
            q.user();
            List<JsonObject> items = new ArrayList<>(s.series.values());
            items.sort(byRecent());
            List<JsonObject> shaped = new ArrayList<>();
            for (JsonObject x : items) {
                JsonObject o = s.card(x);
                o.addProperty("trailer", s.base + "media/hls/trailer-s" + Json.i(x, "id", 0) + "/medium.m3u8");
                o.addProperty("expire_date", "");
                shaped.add(o);
            }
            return q.page(shaped, PER_PAGE);
        });
        r.get("series/detail/{id}", q -> {
            Store.User u = q.user();
            JsonObject x = s.series.get(q.i("id", 0));
            if (x == null) throw ApiError.notFound("Series");
            s.count("series_view:" + Json.i(x, "id", 0));
            return seriesDetail(s, u, x);
        });
        // The actor's movies: the profile opens each of its rows as a movie.
        r.get("actor_profile/{id}", q -> {
            q.user();
            JsonObject c = s.casts.get(q.i("id", 0));
            if (c == null) throw ApiError.notFound("Actor");
            int id = Json.i(c, "id", 0);
            JsonObject o = s.castView(c);
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject x : s.contents.values()) if (hasCast(x, id)) works.add(s.card(x));
            o.add("contents", Json.a(works));
            return o;
        });
        // The qualities each title (or episode, for type "series") comes in, from the seed.
        r.post("video_quality", q -> {
            q.user();
            JsonObject item = "series".equals(q.p("type")) ? s.episodes.get(q.i("content_id", 0)) : s.contents.get(q.i("content_id", 0));
            if (item == null) throw ApiError.notFound("Content");
            return Json.o("video_quality", item.get("video_quality"));
        });
        r.get("get_content_review_rating/{id}", q -> {
            q.user();
            return Json.o("data", q.page(reviews(s, "c" + q.i("id", 0)), 10).get("data"));
        });
        r.get("get_series_review_rating/{id}", q -> {
            q.user();
            return Json.o("data", Json.a(reviews(s, "s" + q.i("id", 0))));
        });

        // ---- search
        r.get("contents/search/{key}", q -> {
            q.user();
            String key = q.p("key", "").toLowerCase(Locale.ROOT).trim();
            List<JsonObject> casts = filter(s.casts.values(), c -> matches(c, key, "name_en", "name_my"));
            List<Integer> castIds = casts.stream().map(c -> Json.i(c, "id", 0)).collect(Collectors.toList());
            Predicate<JsonObject> hit = x -> matches(x, key, "title_en", "title_my")
                    || castIds.stream().anyMatch(id -> hasCast(x, id));
            return Json.o("next_page_url", null,
                    "content", Json.a(cards(s, filter(s.contents.values(), hit))),
                    "actor", Json.a(casts.stream().filter(c -> "actor".equals(Json.s(c, "role"))).map(s::castView).collect(Collectors.toList())),
                    "director", Json.a(casts.stream().filter(c -> "director".equals(Json.s(c, "role"))).map(s::castView).collect(Collectors.toList())),
                    "series", Json.a(cards(s, filter(s.series.values(), hit))));
        });
        r.get("v2/search/{keyword}", q -> {
            q.user();
            String key = q.p("keyword", "").toLowerCase(Locale.ROOT).trim();
            List<JsonObject> items = filter(s.contents.values(), x -> matches(x, key, "title_en", "title_my"));
            items.addAll(filter(s.series.values(), x -> matches(x, key, "title_en", "title_my")));
            return Json.a(cards(s, items));
        });

        // ---- texts and small lists
        r.get("about_us", q -> {
            q.user();
            return s.seed.get("about");
        });
        r.get("faqs", q -> {
            q.user();
            return s.seed.get("faqs");
        });
        r.get("promo_image", q -> {
            q.user();
            return Json.o("next_page_url", null, "data", promos(s));
        });
        r.get("v2/promo_images", q -> {
            q.user();
            return promos(s);
        });
        r.get("freemium_messages", q -> {
            q.user();
            return Json.o("data", s.seed.get("freemium_messages"));
        });
        r.get("user_alert", q -> {
            q.user();
            return s.seed.get("user_alert");
        });
        r.get("recorder_packages", q -> {
            q.user();
            return Json.o("data", s.seed.get("recorder_packages"));
        });
        Router.Handler promoCount = q -> {
            q.user();
            if (Json.objects(s.seed, "promos").stream().noneMatch(p -> Json.i(p, "id", 0) == q.i("id", 0))) {
                throw ApiError.notFound("Promotion");
            }
            s.count(q.segs[2] + ":" + q.i("id", 0));
            return Json.o("message", "success");
        };
        r.get("promo_view_count/{id}", promoCount);
        r.get("promo_click_count/{id}", promoCount);
        Router.Handler bannerCount = q -> {
            q.user();
            if (Json.objects(s.seed, "banners").stream().noneMatch(b -> Json.i(b, "id", 0) == q.i("id", 0))) {
                throw ApiError.notFound("Banner");
            }
            s.count((q.segs.length > 4 ? "banner_view:" : "banner_click:") + q.i("id", 0));
            return Json.o("message", "success");
        };
        r.get("banner/{id}", bannerCount);
        r.get("banner/view/{id}", bannerCount);
    }

    // ------------------------------------------------------------------ helpers

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> filter(Collection<JsonObject> items, Predicate<JsonObject> p) {
        return items.stream().filter(p).collect(Collectors.toCollection(ArrayList::new));
    }

    static List<JsonObject> cards(Store s, List<JsonObject> items) {
        return items.stream().map(s::card).collect(Collectors.toList());
    }

    private static Comparator<JsonObject> byPopular() {
        return Comparator.comparingInt((JsonObject c) -> Json.i(c, "popular", 0)).reversed();
    }

    private static Comparator<JsonObject> byRecent() {
        return Comparator.comparing((JsonObject c) -> Json.s(c, "released", "")).reversed();
    }

    private static boolean matches(JsonObject x, String key, String... fields) {
        if (key.isEmpty()) return false;
        for (String f : fields) if (Json.s(x, f, "").toLowerCase(Locale.ROOT).contains(key)) return true;
        return false;
    }

    static boolean hasCast(JsonObject x, int castId) {
        return Json.ints(x, "actor").contains(castId) || Json.ints(x, "director").contains(castId);
    }

    private static Object top(Store s, Req q, Collection<JsonObject> pool) {
        q.user();
        int cat = q.i("id", 0);
        List<JsonObject> items = filter(pool, c -> Json.i(c, "category_id", 0) == cat);
        if (items.isEmpty()) throw ApiError.notFound("Content");
        items.sort(byPopular());
        return s.card(items.get(0));
    }

    static JsonArray banners(Store s, int menuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Json.objects(s.seed, "banners")) {
            if (Json.i(b, "menu_id", 0) != menuId) continue;
            int type = Json.i(b, "type", 3);
            JsonObject item = s.item(type == 4 ? "series" : "content", Json.i(b, "content_id", 0));
            out.add(Json.o("id", Json.s(b, "id"), "content_id", Json.s(b, "content_id"), "type", type,
                    "exclusive", String.valueOf(Json.i(item, "exclusive", 0)), "price", String.valueOf(Json.i(item, "mm_price", 0)),
                    "hero_url", s.img("banner", Json.i(b, "id", 0)), "ads", 0, "website_link", "", "html_code", ""));
        }
        return Json.a(out);
    }

    private static JsonArray topActors(Store s) {
        return Json.a(s.casts.values().stream().filter(c -> Json.i(c, "top", 0) == 1).map(s::castView)
                .collect(Collectors.toList()));
    }

    private static List<JsonObject> playlistItems(Store s, JsonObject p) {
        List<JsonObject> items = new ArrayList<>();
        for (int id : Json.ints(p, "contents")) if (s.contents.containsKey(id)) items.add(s.card(s.contents.get(id)));
        for (int id : Json.ints(p, "series")) if (s.series.containsKey(id)) items.add(s.card(s.series.get(id)));
        return items;
    }

    private static JsonObject playlist(Store s, JsonObject p) {
        List<JsonObject> contents = new ArrayList<>(), series = new ArrayList<>();
        for (JsonObject c : playlistItems(s, p)) ("series".equals(Json.s(c, "type")) ? series : contents).add(c);
        return Json.o("id", Json.i(p, "id", 0), "title_en", Json.s(p, "title_en"), "title_my", Json.s(p, "title_my"),
                "playlist_type", Json.i(p, "playlist_type", 0), "view_type", Json.i(p, "view_type", 2),
                "contents", Json.a(contents), "series", Json.a(series));
    }

    private static JsonArray promos(Store s) {
        return Json.a(Json.objects(s.seed, "promos").stream().map(p -> {
            JsonObject o = p.deepCopy();
            o.addProperty("image_url", s.img("promo", Json.i(p, "id", 0)));
            return o;
        }).collect(Collectors.toList()));
    }

    private static List<JsonObject> reviews(Store s, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            JsonObject r = u.reviews.get(key);
            if (r != null) out.add(Json.o("id", u.id, "user_id", u.id, "fb_name", u.userName,
                    "review", Json.s(r, "review", ""), "rating", Json.i(r, "rating", 0)));
        }
        return out;
    }

    private static JsonArray people(Store s, JsonObject x, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : Json.ints(x, role)) {
            JsonObject c = s.casts.get(id);
            if (c != null) out.add(Json.o("id", id, "name_en", Json.s(c, "name_en"), "name_my", Json.s(c, "name_my")));
        }
        return Json.a(out);
    }

    /** Counts of each reaction (1 like, 2 wow, 3 sad, 4 angry, 5 haha) and the user's own. */
    private static void reactions(Store s, Store.User u, String key, JsonObject o) {
        String[] names = {"like", "wow", "sad", "angry", "haha"};
        int[] counts = new int[names.length];
        for (Store.User x : s.users.values()) {
            Integer t = x.reactions.get(key);
            if (t != null && t >= 1 && t <= names.length) counts[t - 1]++;
        }
        for (int i = 0; i < names.length; i++) o.addProperty(names[i], counts[i]);
        o.addProperty("own_react", u.reactions.getOrDefault(key, 0));
    }

    static JsonObject contentDetail(Store s, Store.User u, JsonObject c) {
        int id = Json.i(c, "id", 0);
        String key = "c" + id;
        JsonObject cat = s.categories.get(Json.i(c, "category_id", 0));
        boolean entitled = s.entitled(u, c, 0);
        String expiry = s.expiry(u, c, 0);
        JsonObject links = entitled ? s.links(key, s.tokenOf(u)) : new JsonObject();
        JsonObject fav = UserStateRoutes.find(u.favourites, "content_id", id);
        JsonObject review = u.reviews.get(key);
        JsonObject watch = UserStateRoutes.find(u.watchList, "content_id", id);
        double avg = s.averageRating(key);
        JsonObject o = s.card(c);
        o.addProperty("menu_id", Json.s(cat, "menu_id"));
        o.addProperty("is_purchase", expiry != null ? "yes" : "no");
        o.addProperty("purchase_id", "");
        o.addProperty("current_time", watch == null ? 0 : Json.i(watch, "current_progress", 0));
        o.addProperty("streaming_url", Json.s(links, "streaming_link", ""));
        o.addProperty("streaming_medium_url", Json.s(links, "streaming_medium_link", ""));
        o.addProperty("streaming_high_url", Json.s(links, "streaming_hight_link", ""));
        o.addProperty("video", Json.s(links, "streaming_link", ""));
        o.addProperty("download_high_url", Json.s(links, "hd_download_link", ""));
        o.addProperty("download_medium_url", Json.s(links, "download_link", ""));
        o.addProperty("download_low_url", Json.s(links, "low_download_link", ""));
        String trailer = s.base + "media/hls/trailer-" + key + "/medium.m3u8";
        o.addProperty("trailer", trailer);
        o.addProperty("highlight", trailer);
        o.addProperty("duration", Json.s(c, "duration"));
        o.addProperty("view_count", String.valueOf(o.get("view").getAsInt()));
        o.addProperty("average_rating", avg);
        o.addProperty("rating_average", (int) Math.round(avg));
        o.addProperty("rating_user_count", s.ratingCount(key));
        o.addProperty("user_rating", review == null ? 0 : Json.i(review, "rating", 0));
        o.add("review", review == null ? null : Json.o("rating", Json.i(review, "rating", 0), "review", Json.s(review, "review", "")));
        o.addProperty("coin", String.valueOf(Json.i(c, "coin", 0)));
        o.addProperty("is_cinema", Json.i(c, "cinema", 0));
        o.addProperty("file_size", Media.sizeText("sd"));
        o.addProperty("hd_file_size", Media.sizeText("hd"));
        o.addProperty("low_file_size", Media.sizeText("low"));
        o.addProperty("download_quality", 1);
        o.addProperty("price", Json.i(c, "mm_price", 0));
        o.addProperty("mm_old_price", 0);
        o.addProperty("user_favorite", fav != null ? "yes" : "no");
        o.addProperty("user_favorite_id", fav != null ? Json.s(fav, "id") : "");
        reactions(s, u, key, o);
        o.addProperty("expire_date", expiry == null ? "" : expiry);
        o.addProperty("expire_day", expiry == null ? "" : String.valueOf(daysLeft(expiry)));
        o.addProperty("purchase_type", Json.b(c, "free") ? "free" : Store.subscribed(u) ? "subscription" : expiry != null ? "ppv" : "");
        o.add("adv_banner", new JsonArray());
        o.add("categories", Json.a(List.of(Json.o("id", Json.i(cat, "id", 0), "name_en", Json.s(cat, "name_en"),
                "name_my", Json.s(cat, "name_my")))));
        o.add("actor", people(s, c, "actor"));
        o.add("director", people(s, c, "director"));
        List<JsonObject> production = new ArrayList<>();
        for (JsonElement p : c.getAsJsonArray("production")) {
            production.add(Json.o("id", production.size() + 1, "name_en", p.getAsString(), "name_my", p.getAsString()));
        }
        o.add("production", Json.a(production));
        o.addProperty("menu_name_en", Json.s(cat, "name_en"));
        o.addProperty("menu_name_my", Json.s(cat, "name_my"));
        o.addProperty("menu_type", Json.s(cat, "type"));
        o.addProperty("view_by_ppv", Json.i(c, "mm_price", 0) > 0 ? 1 : 0);
        o.addProperty("view_by_subscriber", Json.b(c, "free") ? 0 : 1);
        return o;
    }

    static JsonObject seriesDetail(Store s, Store.User u, JsonObject x) {
        int id = Json.i(x, "id", 0);
        String key = "s" + id;
        JsonObject fav = UserStateRoutes.find(u.favourites, "series_id", id);
        JsonObject review = u.reviews.get(key);
        JsonObject o = s.card(x);
        o.addProperty("average_rating", s.averageRating(key));
        o.addProperty("rating_user_count", s.ratingCount(key));
        o.addProperty("user_favorite", fav != null ? "yes" : "no");
        o.addProperty("user_favorite_id", fav != null ? Json.i(fav, "id", 0) : 0);
        o.addProperty("trailer", s.base + "media/hls/trailer-" + key + "/medium.m3u8");
        reactions(s, u, key, o);
        o.addProperty("coin", Json.i(x, "coin", 0));
        o.addProperty("view_by_ppv", 1);
        o.addProperty("view_by_subscriber", 1);
        o.addProperty("mm_old_price", 0);
        o.add("review", review == null ? null : Json.o("rating", Json.i(review, "rating", 0), "review", Json.s(review, "review", "")));
        List<JsonObject> seasons = new ArrayList<>();
        for (JsonObject season : Json.objects(x, "seasons")) {
            List<JsonObject> eps = new ArrayList<>();
            for (JsonObject e : Json.objects(season, "episodes")) {
                eps.add(Json.o("id", Json.i(e, "id", 0), "episode_number", Json.i(e, "episode_number", 0),
                        "title_en", Json.s(e, "title_en"), "title_my", Json.s(e, "title_my"),
                        "thumbnail", s.img("episode", Json.i(e, "id", 0)), "free", Json.b(e, "free") ? "yes" : "no",
                        "file_size", Media.sizeText("sd"), "hd_file_size", Media.sizeText("hd"),
                        "low_file_size", Media.sizeText("low"), "download_quality", 1));
            }
            seasons.add(Json.o("id", Json.i(season, "id", 0), "series_id", id,
                    "season_number", Json.i(season, "season_number", 1), "episode", Json.a(eps)));
        }
        o.add("season", Json.a(seasons));
        o.add("ad_banner", new JsonArray());
        o.add("actor", people(s, x, "actor"));
        o.add("director", people(s, x, "director"));
        return o;
    }

    static long daysLeft(String date) {
        try {
            LocalDate end = LocalDate.parse(date.substring(0, 10));
            return Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end));
        } catch (Exception e) {
            return 0;
        }
    }
}

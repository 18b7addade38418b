/*
 * Part of the replacement for the app's server, which can't be had: a billing stand-in that
 * always answers unpaid, plus the ad and operator-network stand-ins. Operators, packages, terms
 * and invoice numbers are listed; OTPs can be requested but none is ever sent, so no code is
 * valid; no purchase, restore, coin balance, redeem code or web payment page pays; there are no
 * ads; a request is on an operator network only when its address is in Store.operatorNetworks.
 * Access comes only from free titles, or from a subscription or rental that a test writes into
 * the Store.
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class BillingRoutes {

    static final String UNPAID = "You didn't payment for this video";
    static final String NOT_AVAILABLE = "Payment is not available.";

    private BillingRoutes() {
    }

    static void register(Router r, Store s) {
        // ---- what can be bought, and with which operator
        r.get("packages", q -> {
            q.user();
            return packages(s, null, false);
        });
        r.get("sub_type_android", q -> operators(s, q, "content"));
        r.get("cinema_subsciption", q -> operators(s, q, "cinema"));
        r.get("series_subscription", q -> operators(s, q, "series"));
        // With a content_id (a cinema title): the operator's pay-per-view packages, at that title's price.
        r.get("sub_detail/{id}", q -> {
            q.user();
            JsonArray packages = packages(s, q.i("id", 0), false);
            if (q.p("content_id") == null) return Json.a(List.of(Json.o("packages", packages)));
            JsonObject title = s.contents.get(q.i("content_id", 0));
            if (title == null) throw ApiError.notFound("Content");
            JsonArray ppv = new JsonArray();
            for (JsonElement p : packages) {
                if (!"ppv".equals(Json.s(p.getAsJsonObject(), "type"))) continue;
                p.getAsJsonObject().addProperty("price", Json.i(title, "mm_price", 0));
                ppv.add(p);
            }
            return Json.a(List.of(Json.o("packages", ppv)));
        });
        r.get("sub_detail_series/{id}", q -> {
            q.user();
            return Json.a(List.of(Json.o("packages", packages(s, q.i("id", 0), true))));
        });
        r.get("packages_detail/{payment_type_d}", q -> {
            q.user();
            for (JsonElement p : packages(s, null, false)) {
                if (Json.i(p.getAsJsonObject(), "id", 0) == q.i("payment_type_d", 0)) return p;
            }
            throw ApiError.notFound("Package");
        });
        r.get("ppv_terms", q -> {
            q.user();
            return s.seed.get("ppv_terms");
        });
        r.get("dinger_terms", q -> {
            q.user();
            return s.seed.get("dinger_terms");
        });
        r.get("generate_invoice", q -> {
            Store.User u = q.user();
            String id = "ORD" + s.newId();
            s.invoices.put(id, Json.o("order_id", id, "user_id", u.id, "status", "unpaid", "created_at", Store.now()));
            return Json.o("order_id", id);
        });

        // ---- access checks: links only for what the user may watch
        r.post("transaction/check", q -> {
            Store.User u = q.user();
            JsonObject item = item(s, q);
            int episodeId = q.i("episode_id", 0);
            if (!s.entitled(u, item, episodeId)) throw ApiError.message(UNPAID);
            JsonObject o = s.links(linkKey(item, episodeId), q.token());
            o.addProperty("expire_date", endDate(s, u, item, episodeId));
            o.add("error_message", null);
            o.addProperty("hash_value", "");
            return o;
        });
        r.post("transaction/process", q -> {
            Store.User u = q.user();
            JsonObject item = item(s, q);
            int episodeId = q.i("episode_id", 0);
            if (!s.entitled(u, item, episodeId)) throw ApiError.message(UNPAID);
            JsonObject links = s.links(linkKey(item, episodeId), q.token());
            String expiry = endDate(s, u, item, episodeId);
            return Json.o("rel", "download", "href", Json.s(links, "download_link"),
                    "hd_href", Json.s(links, "hd_download_link"), "low_href", Json.s(links, "low_download_link"),
                    "streaming_link", Json.s(links, "streaming_link"), "streaming_hight_link", Json.s(links, "streaming_hight_link"),
                    "streaming_medium_link", Json.s(links, "streaming_medium_link"),
                    "streaming_low_link", Json.s(links, "streaming_low_link"),
                    "expire_date", expiry, "error", null, "message", "success");
        });
        r.get("v2/download_list/{user_id}", q -> {
            Store.User u = q.user();
            List<JsonObject> out = new ArrayList<>();
            for (Store.Rental rental : u.rentals) {
                JsonObject item = rental.seriesId != 0 ? s.series.get(rental.seriesId) : s.contents.get(rental.contentId);
                if (item == null || Store.expired(rental.expireDate)) continue;
                JsonObject links = s.links(linkKey(item, rental.episodeId), q.token());
                out.add(Json.o("id", Json.i(item, "id", 0), "content_id", Json.i(item, "id", 0),
                        "title_en", Json.s(item, "title_en"), "title_my", Json.s(item, "title_my"),
                        "thumbnail", s.card(item).get("thumbnail"), "expire_date", rental.expireDate,
                        "streaming_link", Json.s(links, "streaming_link"), "download_link", Json.s(links, "download_link")));
            }
            return Json.a(out);
        });
        // transaction_id is the id that v2/download_list gives the rental.
        r.post("v2/delete_download", q -> {
            int id = q.i("transaction_id", 0);
            if (!q.user().rentals.removeIf(x -> (x.seriesId != 0 ? x.seriesId : x.contentId) == id)) throw ApiError.notFound("Download");
            return "deleted";
        });

        // ---- carrier OTP: a transaction is opened, but no SMS is sent, so no code can be right
        Router.Handler otpGenerate = q -> {
            Store.User u = q.user();
            String phone = q.p("phone_no", "").trim();
            if (!phone.matches("09\\d{7,9}")) {
                throw new ApiError(422, Json.o("message", "Invalid Phone Number!", "error", null));
            }
            String trans = "TX" + s.newId();
            s.billingTransactions.put(trans, Json.o("trans_id", trans, "user_id", u.id, "phone_no", phone,
                    "path", String.join("/", q.segs), "status", "unpaid", "created_at", Store.now()));
            return Json.o("transId", trans, "pre_code", trans, "cgId", "", "errorDesc", null, "error_code", null);
        };
        r.post("get_otp", otpGenerate);
        // A package the operator holds in grace or parking (a state only a test writes) can't be bought again.
        r.post("package/otp_generate", q -> {
            Store.User u = q.user();
            if ("grace".equals(u.paymentStatus) || "parking".equals(u.paymentStatus)) {
                throw new ApiError(422, Json.o("message", "Your package is in " + u.paymentStatus + " state.",
                        "message_my", "သင်၏ပက်ကေ့ချ်သည် " + u.paymentStatus + " အခြေအနေတွင် ရှိသည်။", "type", u.paymentStatus));
            }
            return otpGenerate.handle(q);
        });
        r.post("cinema_otp_generate", otpGenerate);
        r.post("v2/send_phone_no", otpGenerate);
        r.post("mytel_pay_request", q -> {
            JsonObject t = (JsonObject) otpGenerate.handle(q);
            String trans = Json.s(t, "transId");
            return Json.o("errorCode", 0, "message", "OTP requested.", "result", Json.o("transactionId", trans,
                    "refTransactionId", trans, "phNo", q.p("phone_no"), "status", "pending", "requestConfirmOtp", true,
                    "message", "OTP requested.", "trxDate", Store.now()));
        });
        Router.Handler otpValidate = q -> {
            q.user();
            if (!s.billingTransactions.containsKey(q.p("trans_id", q.p("transactionId", q.p("order_id", ""))))) {
                throw new ApiError(422, Json.o("errorDesc", "Transaction not found.", "errorDesc_mm", "ငွေပေးချေမှု မတွေ့ပါ။",
                        "message", "Transaction not found.", "message_mm", "ငွေပေးချေမှု မတွေ့ပါ။"));
            }
            throw new ApiError(422, Json.o("error_code", "OTP-FAIL", "errorDesc", "Invalid OTP code!",
                    "errorDesc_mm", "OTP ကုဒ် မှားနေပါသည်။", "message", "Invalid OTP", "message_mm", "OTP ကုဒ် မှားနေပါသည်။"));
        };
        r.post("otp_validate", otpValidate);
        r.post("package/otp_validate", otpValidate);
        r.post("cinema_otp_validate", otpValidate);
        r.post("mytel_pay_confirm", otpValidate);
        r.post("v2/confirm_code", otpValidate);

        // ---- every way of paying is refused
        Router.Handler unpaid = q -> {
            q.user();
            throw ApiError.message(UNPAID);
        };
        r.post("v2/package_content", unpaid);
        r.post("v2/download_content", unpaid);
        r.post("v2/streaming_content", unpaid);
        r.post("v2/transaction/success", unpaid);
        Router.Handler refused = q -> {
            q.user();
            throw ApiError.message(NOT_AVAILABLE);
        };
        r.post("purchase_dinger", refused);
        r.post("buy_lottery_ticket", refused);
        r.post("telenor_subscription", refused);
        r.post("pay_with_ooredoo", q -> {
            q.user();
            throw new ApiError(422, Json.o("message", NOT_AVAILABLE, "errorDesc", NOT_AVAILABLE));
        });
        // Web payment pages: the web view posts a page's form, and the answer sends it on to the refusal page.
        r.post("fortumo/subscription", q -> {
            s.userForToken(q.p("user_token", q.token()));
            return redirect(s.base + ApiServer.API_PREFIX.substring(1) + "fortumo/failure?message="
                    + URLEncoder.encode(NOT_AVAILABLE, StandardCharsets.UTF_8));
        });
        r.get("fortumo/failure", q -> page("Fortumo", "Fortumo", q.p("message", "")));
        r.post("wave_pay", q -> {
            String order = order(s, q.p("order_id", ""));
            return redirect(s.base + ApiServer.API_PREFIX.substring(1) + "wave_pay/fail?order_id=" + order);
        });
        r.get("wave_pay/fail", q -> page("Payment Fail", "Order " + order(s, q.p("order_id", "")), NOT_AVAILABLE));
        // The MPT payment page opens only over the MPT network; its URL stands for the operator's page, which can't be had.
        Router.Handler mptWebPage = q -> {
            q.user();
            if (s.network(q, "MPT") == null) throw ApiError.message(NOT_AVAILABLE);
            return Json.o("url", s.base + "mpt_payment?trans_id=" + q.p("trans_id", ""));
        };
        r.get("mpt_web_payment", mptWebPage);
        r.post("mpt_ppv_payment", mptWebPage);
        // The operator's refusal page, with the refusal in its second paragraph.
        r.add("GET", "/mpt_payment", q -> page("Error Consent 5", "Order " + order(s, q.p("trans_id", "")), NOT_AVAILABLE));
        r.post("kbz_pay/pay", refused);
        r.post("abc_payment", refused);
        r.post("kbz_pay/query/result", q -> {
            q.user();
            throw ApiError.message("The order was not paid.");
        });
        Router.Handler storePurchase = q -> {
            q.user();
            throw ApiError.message("The purchase could not be verified.");
        };
        r.post("intern_purchase_android", storePurchase);
        r.post("intern_purchase_android_intl", storePurchase);
        Router.Handler restore = q -> {
            q.user();
            throw ApiError.message("There is no purchase to restore.");
        };
        r.post("restore_purchase_android", restore);
        r.post("restore_purchase_android_intl", restore);
        r.post("top_up_dinger", q -> {
            q.user();
            throw new ApiError(422, Json.o("error", "true", "message", "The redeem code is not valid.",
                    "message_en", "The redeem code is not valid.", "message_my", "ကုဒ်နံပါတ် မမှန်ကန်ပါ။", "status", "invalid"));
        });

        // ---- subscription state (only a test can have made one)
        r.post("un_subscribed", q -> {
            Store.User u = q.user();
            if (!Store.subscribed(u) && !"parking".equals(u.paymentStatus)) throw ApiError.message("You have no active subscription.");
            u.subscribeActive = "No";
            u.paymentStatus = "unpaid";
            return Json.o("error_code", "0", "errorDesc", "Unsubscribed.", "cgId", "", "transId", "");
        });
        r.get("unsubscribe_operator", q -> {
            Store.User u = q.user();
            if (!Store.subscribed(u)) throw ApiError.message("You have no active subscription.");
            return Json.o("operator_name", u.operatorName, "code", "", "phone_no", u.phoneNo,
                    "message", "Subscribed until " + (u.expireDate.isEmpty() ? "cancelled" : u.expireDate) + ".");
        });

        // ---- coin bonuses: recorded, no coins given
        r.post("refer_bonus", q -> {
            Store.User u = q.user();
            String userNo = q.p("user_no", "").trim();
            Store.User referrer = s.users.values().stream().filter(x -> userNo.equalsIgnoreCase(x.userNo)).findFirst().orElse(null);
            if (referrer == null || referrer == u) return Json.o("error", "The refer code is not valid.");
            if (u.referredBy != null) return Json.o("error", "A refer code was already used.");
            u.referredBy = referrer.userNo;
            return Json.o("error", null, "message", "Refer code accepted.", "total_dinga", u.coin);
        });
        r.post("fb_share_bonus", q -> {
            Store.User u = q.user();
            s.count("fb_share:" + u.id);
            return Json.o("error", null, "message", "Thanks for sharing.", "total_dinga", u.coin);
        });

        // ---- operator networks: answered from the address the request comes from (Store.operatorNetworks)
        Router.Handler mptCheck = q -> {
            s.count("mpt_check");
            Store.OperatorNetwork mpt = s.network(q, "MPT");
            if (mpt == null) {
                throw new ApiError(422, Json.o("error", "true", "message", "Your mobile data is not MPT network",
                        "message_mm", "သင်၏ မိုဘိုင်းဒေတာသည် MPT ကွန်ရက် မဟုတ်ပါ။", "phone_no", ""));
            }
            return Json.o("error", "false", "message", "Your mobile data is MPT network",
                    "message_mm", "သင်၏ မိုဘိုင်းဒေတာသည် MPT ကွန်ရက် ဖြစ်ပါသည်။", "phone_no", mpt.phoneNo);
        };
        r.get("network_check", mptCheck);
        r.get("mobile_data_check", q -> {
            q.user();
            return mptCheck.handle(q);
        });
        r.post("is_mpt", q -> {
            q.user();
            return mptCheck.handle(q);
        });
        r.post("test_mpt_ip", q -> s.network(q, "MPT") != null);
        r.get("anada_msisdn", q -> {
            q.user();
            if (s.network(q, "Anada") != null) {
                return Json.o("anada_network", "yes", "message", "You are on the Anada network.",
                        "message_mm", "Anada ကွန်ရက် ဖြစ်ပါသည်။");
            }
            return Json.o("anada_network", "no", "message", "You are not on the Anada network.",
                    "message_mm", "Anada ကွန်ရက် မဟုတ်ပါ။");
        });
        // A night pack is offered to the phone number the MPT network reports; adding one is refused.
        Router.Handler noDataPack = q -> {
            q.user();
            throw new ApiError(422, Json.o("error", "true", "message", "You are not a data pack user.",
                    "message_mm", "ဒေတာပက်ကေ့ချ် အသုံးပြုသူ မဟုတ်ပါ။"));
        };
        r.get("check_data_pack", q -> {
            q.user();
            Store.OperatorNetwork mpt = s.network(q, "MPT");
            if (mpt == null || !mpt.phoneNo.equals(q.p("phone_no"))) return noDataPack.handle(q);
            return Json.o("error", "false", "message", "You can add the night pack.", "message_mm",
                    "ညပက်ကေ့ချ် ထည့်နိုင်ပါသည်။", "phone_no", mpt.phoneNo, "data_pack_type", "night", "action", "add");
        });
        r.post("add_data_pack", noDataPack);
        Router.Handler noSurvey = q -> {
            q.user();
            throw ApiError.notFound("Survey");
        };
        r.get("get_survey", noSurvey);
        r.post("check_survey", noSurvey);

        // ---- ads: none
        r.post("advertisements", q -> {
            q.user();
            return new JsonArray();
        });
        Router.Handler noAds = q -> {
            q.user();
            return Json.o("data", new JsonArray());
        };
        r.get("adv_banner", noAds);
        r.post("ads_banner/banner", noAds);
        r.get("banner_ads_mode", noAds);
        r.get("video_ads_mode", q -> {
            q.user();
            return Json.o("data", new JsonArray(), "show_in_minute", "0");
        });
        Router.Handler noAd = q -> {
            q.user();
            throw ApiError.notFound("Ad");
        };
        r.get("advertisements/view/{id}", noAd);
        r.post("ads_view_count/{id}", noAd);
        r.post("ads_click_count/{id}", noAd);
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject item(Store s, Req q) {
        boolean isSeries = "series".equals(q.p("type"));
        JsonObject item = s.item(isSeries ? "series" : "content", q.i("content_id", 0));
        if (item == null) throw ApiError.notFound("Content");
        if (isSeries && !s.episodes.containsKey(q.i("episode_id", 0))) throw ApiError.notFound("Episode");
        return item;
    }

    /** The end of the user's access as the links carry it: none when it has no end date, as for a free title. */
    private static String endDate(Store s, Store.User u, JsonObject item, int episodeId) {
        String expiry = s.expiry(u, item, episodeId);
        return expiry == null || expiry.isEmpty() ? null : expiry;
    }

    /** An invoice's order id; an unknown one is refused. */
    private static String order(Store s, String id) {
        if (!s.invoices.containsKey(id)) throw ApiError.notFound("Order");
        return id;
    }

    /** Sends the web view on to the given address. */
    private static Media.Bytes redirect(String location) {
        Media.Bytes out = new Media.Bytes(303, "text/html; charset=utf-8", new byte[0]);
        out.headers.put("Location", location);
        return out;
    }

    /** A plain HTML page: the title, then one paragraph per text. */
    private static Media.Bytes page(String title, String... paragraphs) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body>");
        for (String p : paragraphs) html.append("<p>").append(escape(p)).append("</p>");
        byte[] data = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        return new Media.Bytes(200, "text/html; charset=utf-8", data);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String linkKey(JsonObject item, int episodeId) {
        return "series".equals(Json.s(item, "kind")) ? "e" + episodeId : "c" + Json.i(item, "id", 0);
    }

    private static JsonArray operators(Store s, Req q, String use) {
        q.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Json.objects(s.seed, "operators")) {
            if (!o.getAsJsonArray("for").toString().contains("\"" + use + "\"")) continue;
            out.add(Json.o("id", Json.i(o, "id", 0), "name", Json.s(o, "name"), "keyword", Json.s(o, "keyword"),
                    "image", s.img("operator", Json.i(o, "id", 0)), "sequence", Json.i(o, "sequence", 0),
                    "active", Json.i(o, "active", 1)));
        }
        return Json.a(out);
    }

    /** PackageModel / PaymentOption / TermsAndConditionsModel shape, for one operator or for series. */
    private static JsonArray packages(Store s, Integer operatorId, boolean seriesOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Json.objects(s.seed, "packages")) {
            if (operatorId != null && !Json.ints(p, "operators").contains(operatorId)) continue;
            if (seriesOnly && !Json.b(p, "series")) continue;
            out.add(Json.o("id", Json.i(p, "id", 0), "name_en", Json.s(p, "name_en"), "name_mm", Json.s(p, "name_mm"),
                    "price", Json.i(p, "price", 0), "days", Json.s(p, "days"), "type", Json.s(p, "type"),
                    "keyword", Json.s(p, "keyword"), "sequence", Json.i(p, "sequence", 0),
                    "detail_en", Json.s(p, "detail_en"), "detail_my", Json.s(p, "detail_my"),
                    "terms_en", Json.s(p, "terms_en"), "terms_my", Json.s(p, "terms_my"), "local_status", 1,
                    "intl_status", 0, "created_at", "2024-01-01 00:00:00", "updated_at", "2024-01-01 00:00:00"));
        }
        return Json.a(out);
    }
}

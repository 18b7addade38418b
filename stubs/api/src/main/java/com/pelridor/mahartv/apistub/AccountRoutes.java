/*
 * Part of the replacement for the app's server, which can't be had: accounts and sessions
 * (sign-up, e-mail login, refresh, logout, user info, password, profile, photo, notification
 * switch, device token, TV pairing, phone-number sign-in over the MPT network). Facebook, Google
 * and ABC Pay sign-in are refused.
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.regex.Pattern;

final class AccountRoutes {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private AccountRoutes() {
    }

    /** The LoginModel shape (also read as FacebookModel / SignUpModel fields where the names agree). */
    static JsonObject loginView(Store s, Store.User u, String token) {
        return Json.o("id", u.id, "created_at", u.createdAt, "access_token", token, "user_name", u.userName,
                "avatar", u.avatar, "error", null, "expire_date", u.expireDate, "sub_type", u.subType,
                "payment_status", u.paymentStatus, "operator_name", u.operatorName, "phone_no", u.phoneNo,
                "payment_type", u.paymentType, "subscribe_active", u.subscribeActive, "new_user", false,
                "data_pack_phone_no", "", "age", u.age, "gender", u.gender, "user_no", u.userNo,
                "network_type", u.networkType, "device_name", u.deviceName, "coin", String.valueOf(u.coin),
                "loyalty_point", String.valueOf(u.loyaltyPoint), "rank", "", "user_type", u.userType);
    }

    static void register(Router r, Store s) {
        // E-mail sign-up (SignUpPresenter): {email, password, confirm_password, imei[, latitude, longitude]}
        r.post("users", q -> {
            String email = q.p("email", "").trim();
            String password = q.p("password", "");
            if (!EMAIL.matcher(email).matches()) throw ApiError.message("The email must be a valid email address.");
            if (s.userByEmail(email) != null) throw new ApiError(422, Json.o("error", "The email has already been taken."));
            if (password.length() < 6) throw ApiError.message("The password must be at least 6 characters.");
            if (!password.equals(q.p("confirm_password", ""))) throw ApiError.message("The password confirmation does not match.");
            Store.User u = s.addUser(email, password);
            Store.Session session = s.newSession(u);
            return Json.o("id", u.id, "username", u.userName, "avatar", u.avatar, "createdAt", u.createdAt,
                    "sessionToken", session.token, "message", "Registered successfully.", "expire_date", u.expireDate,
                    "user_type", u.userType, "new_user", true, "error", null);
        });

        // E-mail login {email, password}; a body without a password is a Facebook sign-in, refused.
        r.post("login", q -> {
            if (q.p("password") == null) {
                return Json.o("error", "Facebook sign-in is not available.", "new_user", false);
            }
            Store.User u = s.userByEmail(q.p("email", "").trim());
            if (u == null || !u.password.equals(q.p("password"))) {
                throw new ApiError(401, Json.o("error", "Invalid email or password."));
            }
            return loginView(s, u, s.newSession(u).token);
        });

        // Forgot password (LoginPresenter.forgotPassword): {email}; the reset request is kept, no mail is sent.
        r.post("forgot", q -> {
            Store.User u = s.userByEmail(q.p("email", "").trim());
            if (u == null) return Json.o("error", "We can't find a user with that e-mail address.");
            s.passwordResets.add(u.email);
            return Json.o("success", "We have e-mailed your password reset link!");
        });

        r.post("login/google", q -> Json.o("error", "Google sign-in is not available."));
        Router.Handler noPhoneLogin = q -> {
            throw new ApiError(422, Json.o("error", "true", "message", "You can't login with your phone number.",
                    "message_mm", "ဖုန်းနံပါတ်ဖြင့် ဝင်ရောက်၍ မရပါ။"));
        };
        // Over the MPT network the account with the phone number the network reports signs in.
        Router.Handler phoneLogin = q -> {
            Store.OperatorNetwork mpt = s.network(q, "MPT");
            for (Store.User u : s.users.values()) {
                if (mpt != null && !u.phoneNo.isEmpty() && u.phoneNo.equals(mpt.phoneNo)) return loginView(s, u, s.newSession(u).token);
            }
            return noPhoneLogin.handle(q);
        };
        r.get("auto_login", phoneLogin);
        r.post("login/auto_login", phoneLogin);
        r.post("abcpay/auto_login", noPhoneLogin);

        // DialogUtils.getRefreshToken: {token, user_id, ...} -> {"refresh_token": new token}; the old one is retired.
        r.post("refresh_token", q -> {
            Store.Session old = s.sessions.get(q.p("token", ""));
            if (old == null) throw new ApiError(401, Json.o("error", "Token has expired"));
            if (old.blacklisted) throw new ApiError(401, Json.o("error", "The token has been blacklisted"));
            Store.User u = s.users.get(old.userId);
            if (u == null) throw new ApiError(404, Json.o("error", "User not found"));
            old.blacklisted = true;
            Store.Session fresh = s.newSession(u);
            return Json.o("refresh_token", fresh.token, "token_type", "bearer",
                    "expires_in", String.valueOf(s.sessionMinutes * 60));
        });

        r.get("logout", q -> {
            q.user();
            s.sessions.get(q.token()).blacklisted = true;
            return Json.o("message", "Successfully logged out.", "status", "success");
        });

        r.get("user/{user_id}", q -> {
            Store.User me = q.user();
            Store.User u = s.users.get(q.i("user_id", -1));
            if (u == null || u.id != me.id) throw new ApiError(404, Json.o("error", "User not found"));
            return loginView(s, u, q.token());
        });

        // {old_password, new_password}; errors carry only "message" (ProfileFragmentPresenter shows it).
        r.post("change_password", q -> {
            Store.User u = q.user();
            if (!u.password.equals(q.p("old_password"))) throw ApiError.message("The old password is incorrect.");
            String next = q.p("new_password", "");
            if (next.length() < 6) throw ApiError.message("The new password must be at least 6 characters.");
            u.password = next;
            return Json.o("message", "Password changed successfully.");
        });

        // ProfileEditPresenter: {age, gender, device_name, network_type}
        r.post("edit_user_profile", q -> {
            Store.User u = q.user();
            u.age = q.p("age", u.age);
            u.gender = q.p("gender", u.gender);
            u.deviceName = q.p("device_name", u.deviceName);
            u.networkType = q.p("network_type", u.networkType);
            JsonObject o = loginView(s, u, q.token());
            o.addProperty("message", "Profile updated.");
            return o;
        });

        // Photo: JSON {user_id, image} with the picture in Base64; it is kept and served under a new address.
        r.post("imageupload", q -> {
            Store.User u = q.user();
            String image = q.p("image", "");
            if (image.isEmpty()) throw ApiError.message("The image field is required.");
            String name = u.id + "-" + s.newId() + ".jpg";
            s.avatars.put(name, Base64.getMimeDecoder().decode(image));
            u.avatar = s.base + "media/avatar/" + name;
            return Json.o("image", u.avatar);
        });

        // ProfileFragmentPresenter.notiToggle: {user_id, status}
        r.post("disable_device", q -> {
            Store.User u = q.user();
            u.notificationStatus = q.p("status", u.notificationStatus);
            return Json.o("error", null, "message", "Notification is turned " + u.notificationStatus + ".");
        });

        r.post("tokens", q -> {
            Store.User u = q.user();
            String token = q.p("token", "");
            if (token.isEmpty()) throw ApiError.message("The token field is required.");
            if (!u.deviceTokens.contains(token)) u.deviceTokens.add(token);
            return Json.o("deviceTokenID", u.deviceTokens.indexOf(token) + 1, "createdAt", Store.now());
        });

        // TV sign-in by QR: "Authorization: Bearer <session>", {qr_string}; only a code a TV is showing pairs.
        r.post("scan-qr", q -> {
            Store.User u = q.user();
            String code = q.p("qr_string", "");
            if (!s.tvCodes.remove(code)) throw ApiError.message("The QR code is not valid.");
            s.logs.add(Json.o("type", "tv_authorized", "user_id", u.id, "qr_string", code, "created_at", Store.now()));
            return Json.o("message", "The TV is signed in.");
        });
    }
}

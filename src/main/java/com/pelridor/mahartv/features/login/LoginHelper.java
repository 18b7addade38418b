package com.pelridor.mahartv.features.login;

import android.app.Activity;
import android.content.Intent;

import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.AutoLoginUser;
import com.pelridor.mahartv.data.model.response.FacebookModel;
import com.pelridor.mahartv.data.model.response.GoogleLoginModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * Keeps a signed-in user the way every screen reads it: Hawk "user" holds a one-element
 * ArrayList of SignUpLocalData and Hawk "token" its session token (PreferencesHelper.isLoggedIn()
 * is true from then on). Missing texts are stored as "" and a missing coin balance as "0", since
 * the screens compare and parse these values.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    public static void saveUser(LoginModel model) {
        SignUpLocalData user = new SignUpLocalData(String.valueOf(model.id), text(model.username), text(model.avatar),
                text(model.sessionToken), text(model.userType), text(model.expireDate), text(model.phoneNumber),
                text(model.subscribeActive), text(model.userNo), number(model.coin), number(model.loyaltyPoint),
                text(model.age), text(model.gender), text(model.deviceName), text(model.networkType),
                text(model.dataPackPhoneNo), text(model.paymentType), text(model.subUserType), text(model.operatorName));
        user.setLoyaltyUserLevel(text(model.loyaltyUserLevel));
        save(user);
    }

    public static void saveUser(AutoLoginUser model) {
        save(new SignUpLocalData(String.valueOf(model.id), text(model.username), text(model.avatar),
                text(model.sessionToken), text(model.userType), text(model.expireDate), text(model.phoneNumber),
                text(model.subscribeActive), text(model.userNo), number(model.coin), number(model.loyaltyPoint),
                text(model.paymentType), text(model.subUserType), text(model.loyaltyUserLevel), text(model.operatorName)));
    }

    public static void saveUser(FacebookModel model) {
        save(new SignUpLocalData(text(model.user_id), text(model.username), text(model.avatar),
                text(model.sessionToken), text(model.userType), text(model.expireDate), text(model.phoneNo),
                "", "", "0", "0", "", "", "", ""));
    }

    public static void saveUser(GoogleLoginModel model) {
        save(new SignUpLocalData(model.getId() == null ? "" : String.valueOf(model.getId()), text(model.getUserName()),
                text(model.getAvatar()), text(model.getAccessToken()), "", "", "", "", "", "0", "0", "", "", "", ""));
    }

    /**
     * Opens HomeActivity as the only screen of a new task, so back does not return to sign-in.
     */
    public static void goToHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static void save(SignUpLocalData user) {
        ArrayList<SignUpLocalData> userData = new ArrayList<>();
        userData.add(user);
        Hawk.put("user", userData);
        Hawk.put("token", user.getSessionToken());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String number(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }
}

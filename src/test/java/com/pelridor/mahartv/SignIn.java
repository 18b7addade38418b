/*
 * Signs a seed user in for tests in one of two ways. The as method posts the credentials straight
 * to the login endpoint with OkHttp, parses the reply with Gson into LoginModel and stores it
 * through LoginHelper.saveUser. The fillLogin and withLoginScreen methods drive LoginActivity's
 * fields and button instead. withLoginScreen waits for the intent the login starts and checks that
 * it targets HomeActivity. Callers then build Home from that intent.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.features.login.LoginHelper;
import com.pelridor.mahartv.injection.module.NetworkModule;

import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Signs a seed user in: through the API replacement's login endpoint, kept the way the app does (LoginHelper), or
 * with the login screen, as the user does.
 */
public final class SignIn {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SignIn() {
    }

    static LoginModel as(String email, String password) {
        // The JSON is joined by hand with no escaping, so email and password must not contain
        // quotes or backslashes.
        String body = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(NetworkModule.baseUrl() + "login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // execute blocks the calling thread until the server answers, and try-with-resources
        // closes the response afterwards.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // No status code is checked: the parsed body is saved and returned whatever the server
            // answered.
            LoginModel model = new Gson().fromJson(response.body().string(), LoginModel.class);
            LoginHelper.saveUser(model);
            return model;
        } catch (java.io.IOException e) {
            // An I/O failure fails the test unchecked, so callers declare no exception.
            throw new AssertionError(e);
        }
    }

    static LoginModel viewer() {
        return as("viewer@example.com", "viewer123");
    }

    /** Fills in the login screen and taps its button. */
    static LoginActivity fillLogin(String email, String password) {
        // The screen is built without an intent, as when it is opened directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email_et)).setText(email);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** Signs in with the login screen; gives the intent it opens Home with. */
    public static Intent withLoginScreen(String email, String password) {
        LoginActivity login = fillLogin(email, password);
        // The login request answers asynchronously, so this waits. peek leaves the intent in place
        // for the next line to take.
        ApiRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        return toHome;
    }

    /**
     * Signs in as the viewer seed account.
     */
    public static Intent withLoginScreen() {
        return withLoginScreen("viewer@example.com", "viewer123");
    }
}

package com.pelridor.mahartv;

import com.google.gson.Gson;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.features.login.LoginHelper;
import com.pelridor.mahartv.injection.module.NetworkModule;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Signs a seed user in through the API replacement's login endpoint and keeps it the way the app does (LoginHelper). */
final class SignIn {

    private SignIn() {
    }

    static LoginModel as(String email, String password) {
        String body = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(NetworkModule.baseUrl() + "login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginModel model = new Gson().fromJson(response.body().string(), LoginModel.class);
            LoginHelper.saveUser(model);
            return model;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static LoginModel viewer() {
        return as("viewer@example.com", "viewer123");
    }
}

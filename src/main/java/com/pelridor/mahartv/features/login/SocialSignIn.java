package com.pelridor.mahartv.features.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * The Facebook and Google sign-in of the splash and login screens. Facebook is asked only once its
 * SDK has been initialised (App does it); its login screen answers in onActivityResult, where a
 * cancelled or failed attempt is refused. Google sign-in ends there too; a cancelled or failed
 * attempt is refused. An accepted account becomes the request body the screen sends to the server.
 */
public class SocialSignIn {

    public static final int RC_GOOGLE_SIGN_IN = 9001;

    public interface Listener {
        void onFacebookSignIn(JsonObject body);

        void onGoogleSignIn(JsonObject body);

        /**
         * service is "facebook" or "google".
         */
        void onSignInRefused(String service);
    }

    private final Activity activity;
    private final Listener listener;
    private CallbackManager callbackManager;

    public SocialSignIn(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void facebook() {
        if (!FacebookSdk.isInitialized()) {
            listener.onSignInRefused("facebook");
            return;
        }
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                JsonObject body = new JsonObject();
                body.addProperty("facebook_id", loginResult.getAccessToken().getUserId());
                body.addProperty("access_token", loginResult.getAccessToken().getToken());
                listener.onFacebookSignIn(body);
            }

            @Override
            public void onCancel() {
                listener.onSignInRefused("facebook");
            }

            @Override
            public void onError(FacebookException error) {
                listener.onSignInRefused("facebook");
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void google() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        try {
            activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), RC_GOOGLE_SIGN_IN);
        } catch (ActivityNotFoundException e) {
            // the sign-in screen of play-services-auth is not declared in this app's manifest
            listener.onSignInRefused("google");
        }
    }

    /**
     * To be called from the screen's onActivityResult; true when the result was a sign-in's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                JsonObject body = new JsonObject();
                body.addProperty("google_id", account.getId());
                body.addProperty("email", account.getEmail());
                body.addProperty("name", account.getDisplayName());
                body.addProperty("avatar", account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
                listener.onGoogleSignIn(body);
            } catch (ApiException e) {
                listener.onSignInRefused("google");
            }
            return true;
        }
        return callbackManager != null && callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Stands in for the Facebook SDK (com.facebook.android:facebook-core / facebook-login), a sign-in and analytics
 * service that needs a Facebook application this build does not configure: a plain stand-in that lets the code run.
 * The SDK is never initialised, so no sign-in starts and nothing is sent.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/** Every log-in is refused: the registered callback hears onError. */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook sign-in is not available"));
        }
    }
}

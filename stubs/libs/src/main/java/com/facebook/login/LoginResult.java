/*
 * Stands in for the Facebook SDK (com.facebook.android:facebook-core / facebook-login), a sign-in and analytics
 * service that needs a Facebook application this build does not configure: a plain stand-in that lets the code run.
 * The SDK is never initialised, so no sign-in starts and nothing is sent.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}

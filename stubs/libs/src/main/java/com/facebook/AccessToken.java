/*
 * Stands in for the Facebook SDK (com.facebook.android:facebook-core / facebook-login), a sign-in and analytics
 * service that needs a Facebook application this build does not configure: a plain stand-in that lets the code run.
 * The SDK is never initialised, so no sign-in starts and nothing is sent.
 */
package com.facebook;

public final class AccessToken {

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}

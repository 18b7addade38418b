/*
 * Stands in for the Facebook SDK (com.facebook.android:facebook-core / facebook-login), a sign-in and analytics
 * service that needs a Facebook application this build does not configure: a plain stand-in that lets the code run.
 * The SDK is never initialised, so no sign-in starts and nothing is sent.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}

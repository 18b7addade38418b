/*
 * Stands in for the Facebook SDK (com.facebook.android:facebook-core / facebook-login), a sign-in and analytics
 * service that needs a Facebook application this build does not configure: a plain stand-in that lets the code run.
 * The SDK is never initialised, so no sign-in starts and nothing is sent.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

/** Events are accepted and dropped: nothing is sent. */
public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }
}

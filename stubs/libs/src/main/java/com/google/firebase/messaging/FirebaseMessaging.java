/*
 * Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), Google's push service, which
 * can't be reached here and has no project configuration in this build: a plain stand-in that lets the code run.
 * No token is issued and no topic is subscribed; each call's task fails, so its success listeners never run.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("Firebase Cloud Messaging is not available"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IllegalStateException("Firebase Cloud Messaging is not available"));
    }
}

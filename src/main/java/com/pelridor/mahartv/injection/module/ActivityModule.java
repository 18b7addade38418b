/*
 * Dagger module built around one Activity, kept in a private final field.
 */
package com.pelridor.mahartv.injection.module;

import android.app.Activity;

import dagger.Module;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}

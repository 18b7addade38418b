/*
 * Supplies the dialog fragment it was built with, and that fragment's host activity both as an
 * Activity and as the activity-qualified Context.
 */
package com.pelridor.mahartv.injection.component;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.pelridor.mahartv.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class DialogFragmentModule {
    private DialogFragment fragment;

    public DialogFragmentModule(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    DialogFragment providesDialogFragment() {
        return fragment;
    }

    @Provides
    Activity provideActivity() {
        // getActivity() is read on each call, so it returns null while the fragment is not
        // attached to an activity.
        return fragment.getActivity();
    }

    @Provides
    @ActivityContext
    Context providesContext() {
        return fragment.getActivity();
    }


}

/*
 * Dagger module that exposes a dialog fragment, its host activity and an ActivityContext-qualified
 * Context, all read from the fragment stored by FragmentModule.
 */
package com.pelridor.mahartv.injection.module

import android.app.Activity
import android.content.Context

import androidx.fragment.app.DialogFragment

import com.pelridor.mahartv.injection.ActivityContext

import dagger.Module
import dagger.Provides

@Module
class DialogFragmentModule {
    private var fragment: DialogFragment? = null

    // Sets the dialog fragment the provided dependencies come from
    fun FragmentModule(fragment: DialogFragment) {
        this.fragment = fragment
    }

    @Provides
    fun providesFragment(): DialogFragment? {
        return fragment
    }

    @Provides
    fun provideActivity(): Activity {
        // FragmentModule must be called first: a null fragment makes !! throw, and a fragment not
        // yet attached to an activity fails the cast.
        return fragment!!.activity as Activity
    }

    @ActivityContext
    @Provides
    fun providesContext(): Context {
        return fragment!!.activity as Context
    }

}

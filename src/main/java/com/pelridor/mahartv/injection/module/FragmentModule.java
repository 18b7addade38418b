/*
 * Dagger module built around one Fragment, kept in a private final field.
 */
package com.pelridor.mahartv.injection.module;

import androidx.fragment.app.Fragment;

import dagger.Module;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}

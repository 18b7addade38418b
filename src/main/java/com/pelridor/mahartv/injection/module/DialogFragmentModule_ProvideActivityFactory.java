/*
 * Hands out the host activity from a DialogFragmentModule and asks the module again on every
 * get().
 */
package com.pelridor.mahartv.injection.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class DialogFragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final DialogFragmentModule module;

  public DialogFragmentModule_ProvideActivityFactory(DialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // No null check is applied here, so a null from the module reaches the caller.
    return module.provideActivity();
  }

  public static DialogFragmentModule_ProvideActivityFactory create(DialogFragmentModule module) {
    return new DialogFragmentModule_ProvideActivityFactory(module);
  }
}

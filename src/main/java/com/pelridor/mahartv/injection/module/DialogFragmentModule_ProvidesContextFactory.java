/*
 * Hands out the activity-qualified Context from a DialogFragmentModule and asks the module again
 * on every get().
 */
package com.pelridor.mahartv.injection.module;

import android.content.Context;

import dagger.internal.Factory;

public final class DialogFragmentModule_ProvidesContextFactory implements Factory<Context> {
  private final DialogFragmentModule module;

  public DialogFragmentModule_ProvidesContextFactory(DialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The result is returned unchecked, so a null Context passes straight through.
    return module.providesContext();
  }

  public static DialogFragmentModule_ProvidesContextFactory create(DialogFragmentModule module) {
    return new DialogFragmentModule_ProvidesContextFactory(module);
  }
}

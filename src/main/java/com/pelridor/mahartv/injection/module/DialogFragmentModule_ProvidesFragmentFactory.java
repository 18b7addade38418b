/*
 * Exposes the module's dialog fragment through providesFragment, calling the module again on each
 * get().
 */
package com.pelridor.mahartv.injection.module;

import androidx.fragment.app.DialogFragment;

import dagger.internal.Factory;

public final class DialogFragmentModule_ProvidesFragmentFactory implements Factory<DialogFragment> {
  private final DialogFragmentModule module;

  public DialogFragmentModule_ProvidesFragmentFactory(DialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public DialogFragment get() {
    // The result is returned unchecked, so a null passes through to the caller.
    return module.providesFragment();
  }

  public static DialogFragmentModule_ProvidesFragmentFactory create(DialogFragmentModule module) {
    return new DialogFragmentModule_ProvidesFragmentFactory(module);
  }
}

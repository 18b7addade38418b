/*
 * Wraps DialogFragmentModule.providesDialogFragment as a Factory and rejects a null result. The
 * instance form is get(), and the static form is proxyProvidesDialogFragment for callers that
 * already hold a module.
 */
package com.pelridor.mahartv.injection.component;

import androidx.fragment.app.DialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFragmentModule_ProvidesDialogFragmentFactory implements Factory<DialogFragment> {
  private final DialogFragmentModule module;

  public DialogFragmentModule_ProvidesDialogFragmentFactory(DialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public DialogFragment get() {
    // If the module was built with a null fragment, this throws a NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.providesDialogFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogFragmentModule_ProvidesDialogFragmentFactory create(DialogFragmentModule module) {
    return new DialogFragmentModule_ProvidesDialogFragmentFactory(module);
  }

  public static DialogFragment proxyProvidesDialogFragment(DialogFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesDialogFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

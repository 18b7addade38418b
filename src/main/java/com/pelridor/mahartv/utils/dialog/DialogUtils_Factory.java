/*
 * Creates DialogUtils instances for Dagger: get() calls the no-argument constructor, then sets the
 * data manager field through the members injector's static helper, drawing a value from the
 * provider on every call, so each get() yields a new, filled object.
 */
package com.pelridor.mahartv.utils.dialog;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogUtils_Factory implements Factory<DialogUtils> {
  private final Provider<DataManager> dataManagerProvider;

  public DialogUtils_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DialogUtils get() {
    DialogUtils instance = newDialogUtils();
    DialogUtils_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static DialogUtils_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DialogUtils_Factory(dataManagerProvider);
  }

  public static DialogUtils newDialogUtils() {
    return new DialogUtils();
  }
}

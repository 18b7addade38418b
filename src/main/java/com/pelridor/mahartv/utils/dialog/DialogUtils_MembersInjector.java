/*
 * Fills the data manager field of an already built DialogUtils, either from the stored provider
 * through injectMembers or from a value passed to the static injectDataManager, which the factory
 * in this package calls after construction.
 */
package com.pelridor.mahartv.utils.dialog;

import com.pelridor.mahartv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogUtils_MembersInjector implements MembersInjector<DialogUtils> {
  private final Provider<DataManager> dataManagerProvider;

  public DialogUtils_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DialogUtils> create(Provider<DataManager> dataManagerProvider) {
    return new DialogUtils_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DialogUtils instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(DialogUtils instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

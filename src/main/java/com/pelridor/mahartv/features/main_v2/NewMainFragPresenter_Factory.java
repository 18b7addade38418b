/*
 * Builds a new NewMainFragPresenter on every get() call, passing it the DataManager its provider
 * returns at that moment. create is a static shortcut for the constructor.
 */
package com.pelridor.mahartv.features.main_v2;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewMainFragPresenter_Factory implements Factory<NewMainFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewMainFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewMainFragPresenter get() {
    return new NewMainFragPresenter(dataManagerProvider.get());
  }

  public static NewMainFragPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewMainFragPresenter_Factory(dataManagerProvider);
  }
}

/*
 * Builds MainFragPresenter instances by taking a DataManager from the supplied provider each time
 * get is called; create is a static way to construct the factory.
 */
package com.pelridor.mahartv.features.main;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainFragPresenter_Factory implements Factory<MainFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainFragPresenter get() {
    // Each call constructs a new presenter and queries the provider again, so any sharing of the
    // DataManager depends on how that provider is scoped.
    return new MainFragPresenter(dataManagerProvider.get());
  }

  public static MainFragPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainFragPresenter_Factory(dataManagerProvider);
  }
}

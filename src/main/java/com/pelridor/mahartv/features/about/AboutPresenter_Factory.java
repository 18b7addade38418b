/*
 * Dagger factory that constructs a new AboutPresenter on every get call, reading the DataManager
 * from its provider each time. The static create method wraps a provider in a factory.
 */
package com.pelridor.mahartv.features.about;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AboutPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AboutPresenter get() {
    return new AboutPresenter(dataManagerProvider.get());
  }

  public static AboutPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new AboutPresenter_Factory(dataManagerProvider);
  }
}

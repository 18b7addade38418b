/*
 * Dagger factory that builds a new AboutFragPresenter on each get call, taking the DataManager
 * from its provider at that moment rather than when the factory is created. create is the static
 * entry point that wraps the provider.
 */
package com.pelridor.mahartv.features.about;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutFragPresenter_Factory implements Factory<AboutFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AboutFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AboutFragPresenter get() {
    return new AboutFragPresenter(dataManagerProvider.get());
  }

  public static AboutFragPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new AboutFragPresenter_Factory(dataManagerProvider);
  }
}

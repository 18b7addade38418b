/*
 * Creates a PopularFragPresenter on each get() call, passing it the DataManager the provider
 * returns at that point. create simply calls the constructor.
 */
package com.pelridor.mahartv.features.popular;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopularFragPresenter_Factory implements Factory<PopularFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PopularFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PopularFragPresenter get() {
    // A new presenter is returned on every call, since this factory keeps no instance.
    return new PopularFragPresenter(dataManagerProvider.get());
  }

  public static PopularFragPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PopularFragPresenter_Factory(dataManagerProvider);
  }
}

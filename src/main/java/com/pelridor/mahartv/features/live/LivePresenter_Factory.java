/*
 * Creates a new LivePresenter on each get(), taking its DataManager from the provider at that
 * moment.
 */
package com.pelridor.mahartv.features.live;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePresenter_Factory implements Factory<LivePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LivePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LivePresenter get() {
    return new LivePresenter(dataManagerProvider.get());
  }

  public static LivePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LivePresenter_Factory(dataManagerProvider);
  }
}

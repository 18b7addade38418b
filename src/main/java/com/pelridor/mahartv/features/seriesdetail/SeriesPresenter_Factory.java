/*
 * Dagger factory that builds a SeriesPresenter from a DataManager provider.
 */
package com.pelridor.mahartv.features.seriesdetail;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesPresenter_Factory implements Factory<SeriesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SeriesPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SeriesPresenter get() {
    // Builds a new presenter on every call and asks the provider for a DataManager each time, so
    // any reuse of the presenter comes from the caller or from the binding's scope.
    return new SeriesPresenter(dataManagerProvider.get());
  }

  public static SeriesPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SeriesPresenter_Factory(dataManagerProvider);
  }
}

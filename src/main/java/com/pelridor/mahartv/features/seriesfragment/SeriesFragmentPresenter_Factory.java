/*
 * Builds SeriesFragmentPresenter instances: create wraps a DataManager provider in a factory, and
 * each get call takes a DataManager from that provider and passes it to the presenter's
 * constructor.
 */
package com.pelridor.mahartv.features.seriesfragment;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesFragmentPresenter_Factory implements Factory<SeriesFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SeriesFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SeriesFragmentPresenter get() {
    // A new presenter is built on every call; nothing is cached here.
    return new SeriesFragmentPresenter(dataManagerProvider.get());
  }

  public static SeriesFragmentPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new SeriesFragmentPresenter_Factory(dataManagerProvider);
  }
}

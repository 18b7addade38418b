/*
 * Dagger factory that builds a new DownloadListPresenter on each get(), taking a DataManager from
 * the provider at that moment. create wraps a provider in a new factory.
 */
package com.pelridor.mahartv.downloadmanager;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadListPresenter_Factory implements Factory<DownloadListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DownloadListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DownloadListPresenter get() {
    return new DownloadListPresenter(dataManagerProvider.get());
  }

  public static DownloadListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DownloadListPresenter_Factory(dataManagerProvider);
  }
}

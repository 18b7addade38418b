/*
 * Supplies MainWatchMoviesFragPresenter instances to Dagger. Each get() call pulls a DataManager
 * from the held provider and builds a new presenter around it, so nothing is cached here and any
 * scoping comes from the provider passed in.
 */
package com.pelridor.mahartv.features.main.watchlist;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainWatchMoviesFragPresenter_Factory implements Factory<MainWatchMoviesFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainWatchMoviesFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainWatchMoviesFragPresenter get() {
    return new MainWatchMoviesFragPresenter(dataManagerProvider.get());
  }

  public static MainWatchMoviesFragPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new MainWatchMoviesFragPresenter_Factory(dataManagerProvider);
  }
}

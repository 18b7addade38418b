/*
 * Dagger factory that builds a new MovieDetailsPresenter on each get(), taking DataManager from
 * its provider at call time. create is a static shortcut for the constructor.
 */
package com.pelridor.mahartv.features.details;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieDetailsPresenter_Factory implements Factory<MovieDetailsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MovieDetailsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MovieDetailsPresenter get() {
    return new MovieDetailsPresenter(dataManagerProvider.get());
  }

  public static MovieDetailsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MovieDetailsPresenter_Factory(dataManagerProvider);
  }
}

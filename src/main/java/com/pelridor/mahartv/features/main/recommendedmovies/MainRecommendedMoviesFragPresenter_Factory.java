/*
 * Dagger factory that builds a MainRecommendedMoviesFragPresenter from the DataManager its
 * provider supplies; the static create wraps a given provider in a new factory.
 */
package com.pelridor.mahartv.features.main.recommendedmovies;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRecommendedMoviesFragPresenter_Factory implements Factory<MainRecommendedMoviesFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainRecommendedMoviesFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainRecommendedMoviesFragPresenter get() {
    // Every get constructs a new presenter and asks the provider again, so sharing of the
    // DataManager depends on the provider's scope.
    return new MainRecommendedMoviesFragPresenter(dataManagerProvider.get());
  }

  public static MainRecommendedMoviesFragPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new MainRecommendedMoviesFragPresenter_Factory(dataManagerProvider);
  }
}

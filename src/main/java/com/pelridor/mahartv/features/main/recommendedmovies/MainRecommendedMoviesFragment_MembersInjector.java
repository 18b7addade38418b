/*
 * Injects the two dependencies of a MainRecommendedMoviesFragment. injectMembers takes one value
 * from each provider, handing the log presenter to the base fragment injector and the presenter to
 * injectPresenter. injectPresenter writes the fragment field directly, so that field must stay
 * visible to this package.
 */
package com.pelridor.mahartv.features.main.recommendedmovies;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRecommendedMoviesFragment_MembersInjector implements MembersInjector<MainRecommendedMoviesFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MainRecommendedMoviesFragPresenter> presenterProvider;

  public MainRecommendedMoviesFragment_MembersInjector(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MainRecommendedMoviesFragPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainRecommendedMoviesFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MainRecommendedMoviesFragPresenter> presenterProvider) {
    return new MainRecommendedMoviesFragment_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainRecommendedMoviesFragment instance) {
    // The base-class log presenter is assigned before the fragment's own presenter.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainRecommendedMoviesFragment instance,
      MainRecommendedMoviesFragPresenter presenter) {
    instance.presenter = presenter;
  }
}

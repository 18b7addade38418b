/*
 * Fills LatestMovieFragment's two injected fields: the BaseFragment logPresenter through
 * BaseFragment_MembersInjector, then the fragment's presenter, each from one get() on its
 * Provider.
 */
package com.pelridor.mahartv.features.latest;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatestMovieFragment_MembersInjector implements MembersInjector<LatestMovieFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<LatestMPresenter> presenterProvider;

  public LatestMovieFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<LatestMPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LatestMovieFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<LatestMPresenter> presenterProvider) {
    return new LatestMovieFragment_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LatestMovieFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the package-private presenter field directly, which works only because this class is
   * in the same package as the fragment.
   */
  public static void injectPresenter(LatestMovieFragment instance, LatestMPresenter presenter) {
    instance.presenter = presenter;
  }
}

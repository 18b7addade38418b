/*
 * Injects the two dependencies of a MainBannerFragment. injectMembers takes one value from each
 * provider, handing the log presenter to the base fragment injector and the presenter to
 * injectPresenter. injectPresenter assigns the fragment field directly, so that field must stay
 * visible to this package.
 */
package com.pelridor.mahartv.features.main.banner;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainBannerFragment_MembersInjector implements MembersInjector<MainBannerFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MainBannerFragPresenter> presenterProvider;

  public MainBannerFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<MainBannerFragPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainBannerFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MainBannerFragPresenter> presenterProvider) {
    return new MainBannerFragment_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainBannerFragment instance) {
    // The base-class log presenter is assigned before the fragment's own presenter.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainBannerFragment instance,
      MainBannerFragPresenter presenter) {
    instance.presenter = presenter;
  }
}

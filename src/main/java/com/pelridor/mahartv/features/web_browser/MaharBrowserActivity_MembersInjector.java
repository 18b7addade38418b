/*
 * Fills the injectable fields of a MaharBrowserActivity from two providers. injectMembers first
 * sets the LogPresenter through the base activity's injector, then the MaharWebPresenter through
 * injectPresenter. Values are fetched from the providers on every injectMembers call.
 */
package com.pelridor.mahartv.features.web_browser;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaharBrowserActivity_MembersInjector implements MembersInjector<MaharBrowserActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MaharWebPresenter> presenterProvider;

  public MaharBrowserActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<MaharWebPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaharBrowserActivity> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MaharWebPresenter> presenterProvider) {
    return new MaharBrowserActivity_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MaharBrowserActivity instance) {
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MaharBrowserActivity instance,
      MaharWebPresenter presenter) {
    // Writes the package-private presenter field directly, so that field cannot be made private
    // while this class sets it.
    instance.presenter = presenter;
  }
}

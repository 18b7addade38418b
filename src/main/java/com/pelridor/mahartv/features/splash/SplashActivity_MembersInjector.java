/*
 * Dagger members injector for SplashActivity that pulls a LogPresenter and a SplashPresenter from
 * their providers and writes them into the activity's fields.
 */
package com.pelridor.mahartv.features.splash;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<SplashPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<LogPresenter> logPresenterProvider, Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The log presenter field belongs to the base activity, so the base class's injector sets it,
    // and this runs before the activity's own presenter is set.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    // Direct assignment needs the presenter field to be non-private and visible from this package.
    instance.presenter = presenter;
  }
}

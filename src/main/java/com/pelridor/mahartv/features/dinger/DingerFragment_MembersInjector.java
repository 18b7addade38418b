/*
 * The Dagger members injector for DingerFragment. It fills the logPresenter and presenter fields
 * from two providers.
 */
package com.pelridor.mahartv.features.dinger;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DingerFragment_MembersInjector implements MembersInjector<DingerFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<DingerFragmentPresenter> presenterProvider;

  public DingerFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<DingerFragmentPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DingerFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<DingerFragmentPresenter> presenterProvider) {
    return new DingerFragment_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DingerFragment instance) {
    // The log presenter is set twice. First the field handled by BaseFragment_MembersInjector is
    // set, then DingerFragment's own logPresenter. Each comes from a separate get call, so the two
    // hold different instances unless the provider is scoped.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static setters let a component write each package-private field without an injector instance.
   * Each one overwrites whatever the field already holds.
   */
  public static void injectLogPresenter(DingerFragment instance, LogPresenter logPresenter) {
    instance.logPresenter = logPresenter;
  }

  public static void injectPresenter(DingerFragment instance, DingerFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}

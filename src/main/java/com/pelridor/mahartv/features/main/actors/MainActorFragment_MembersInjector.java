/*
 * Injects the two dependencies of a MainActorFragment. injectMembers takes one value from each
 * provider, passing the log presenter to the base fragment injector and the presenter to
 * injectPresenter. injectPresenter writes the fragment field directly, so that field must stay
 * reachable from this package.
 */
package com.pelridor.mahartv.features.main.actors;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActorFragment_MembersInjector implements MembersInjector<MainActorFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MainActorFragPresenter> presenterProvider;

  public MainActorFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<MainActorFragPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActorFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MainActorFragPresenter> presenterProvider) {
    return new MainActorFragment_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActorFragment instance) {
    // The base-class log presenter is assigned before the fragment's own presenter.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainActorFragment instance,
      MainActorFragPresenter presenter) {
    instance.presenter = presenter;
  }
}

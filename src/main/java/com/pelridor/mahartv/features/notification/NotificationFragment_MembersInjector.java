/*
 * Gives a NotificationFragment its dependencies. injectMembers first sets the log presenter
 * through BaseFragment's injector, then sets the notification presenter field. Each injection
 * calls get on its Provider, so the provider decides whether a fresh or a shared instance is
 * handed over.
 */
package com.pelridor.mahartv.features.notification;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<NotificationPresenter> presenterProvider;

  public NotificationFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<NotificationPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<NotificationPresenter> presenterProvider) {
    return new NotificationFragment_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the fragment's package-visible presenter field directly, so that field must not be
   * private.
   */
  public static void injectPresenter(NotificationFragment instance,
      NotificationPresenter presenter) {
    instance.presenter = presenter;
  }
}

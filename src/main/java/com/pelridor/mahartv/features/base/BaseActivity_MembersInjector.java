/*
 * Dagger MembersInjector for BaseActivity; create and the constructor only store the provider. The
 * static injectLogPresenter writes the public field directly and does not need an injector
 * instance, so other injection code can use it to fill this base-class field.
 */
package com.pelridor.mahartv.features.base;

import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseActivity's injected field: the log presenter. The value is fetched from its provider on every
 * injectMembers call.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  public BaseActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<LogPresenter> logPresenterProvider) {
    return new BaseActivity_MembersInjector(logPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectLogPresenter(instance, logPresenterProvider.get());
  }

  public static void injectLogPresenter(BaseActivity instance, LogPresenter logPresenter) {
    instance.logPresenter = logPresenter;
  }
}

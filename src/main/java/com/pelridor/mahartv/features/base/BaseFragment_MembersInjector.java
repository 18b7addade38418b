/*
 * Dagger member injection for BaseFragment. create wraps one provider, and injectMembers passes
 * the provider's value to the static setter. The setter is public and static so that injectors of
 * subclasses can reuse it for this base field.
 */
package com.pelridor.mahartv.features.base;

import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseFragment's injected field: the log presenter. The value is fetched from its provider on every
 * injectMembers call.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  public BaseFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<LogPresenter> logPresenterProvider) {
    return new BaseFragment_MembersInjector(logPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectLogPresenter(instance, logPresenterProvider.get());
  }

  /**
   * Direct field write; the value passed, null included, is stored unchanged.
   */
  public static void injectLogPresenter(BaseFragment instance, LogPresenter logPresenter) {
    instance.logPresenter = logPresenter;
  }
}

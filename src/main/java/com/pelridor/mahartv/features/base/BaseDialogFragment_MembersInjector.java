/*
 * Dagger member injection for BaseDialogFragment. create wraps one provider. injectMembers takes
 * one value from it and hands that value to the static setter. The setter is public and static, so
 * injectors of subclasses can set the same base field.
 */
package com.pelridor.mahartv.features.base;

import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseDialogFragment's injected field: the log presenter. The value is fetched from its provider on every
 * injectMembers call.
 */
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  public BaseDialogFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(Provider<LogPresenter> logPresenterProvider) {
    return new BaseDialogFragment_MembersInjector(logPresenterProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    injectLogPresenter(instance, logPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private; whatever value is passed,
   * including null, is stored as is.
   */
  public static void injectLogPresenter(BaseDialogFragment instance, LogPresenter logPresenter) {
    instance.logPresenter = logPresenter;
  }
}

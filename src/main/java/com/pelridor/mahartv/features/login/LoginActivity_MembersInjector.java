/*
 * Fills LoginActivity's injected fields from three providers. injectMembers first sets the log
 * presenter that BaseActivity declares, through BaseActivity_MembersInjector, then dialogUtils,
 * then the login presenter. Each provider's get() is called on every injection. The static inject
 * methods set one field each, which is why those fields cannot be private.
 */
package com.pelridor.mahartv.features.login;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<LoginPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(logPresenterProvider, dialogUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The base class field is set before the subclass fields, so the BaseActivity members are in
    // place first.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectDialogUtils(LoginActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}

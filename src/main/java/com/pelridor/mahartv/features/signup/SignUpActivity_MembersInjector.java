/*
 * Fills SignUpActivity's injected fields from three providers: first the LogPresenter declared by
 * BaseActivity, then dialogUtils and presenter. Each call to injectMembers calls get() on each
 * provider once. The static inject methods assign one field directly, so those fields must stay
 * visible within the package.
 */
package com.pelridor.mahartv.features.signup;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<SignUpPresenter> presenterProvider;

  public SignUpActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<SignUpPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<SignUpPresenter> presenterProvider) {
    return new SignUpActivity_MembersInjector(logPresenterProvider, dialogUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // The superclass field is set first, through BaseActivity's own injector, and this class's two
    // fields after it.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectDialogUtils(SignUpActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectPresenter(SignUpActivity instance, SignUpPresenter presenter) {
    instance.presenter = presenter;
  }
}

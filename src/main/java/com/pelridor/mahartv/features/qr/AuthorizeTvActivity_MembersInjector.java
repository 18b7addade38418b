/*
 * Fills the injectable fields of an AuthorizeTvActivity from three providers. injectMembers sets
 * the log presenter first through the base activity's injector, then the dialog utilities, then
 * the AuthTvPresentere, fetching each value from its provider at that moment. The static inject
 * helpers write the fields directly and can also be called on their own.
 */
package com.pelridor.mahartv.features.qr;

import com.pelridor.mahartv.features.authorize.AuthTvPresentere;
import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizeTvActivity_MembersInjector implements MembersInjector<AuthorizeTvActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<AuthTvPresentere> presenterProvider;

  public AuthorizeTvActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<AuthTvPresentere> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthorizeTvActivity> create(
      Provider<LogPresenter> logPresenterProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<AuthTvPresentere> presenterProvider) {
    return new AuthorizeTvActivity_MembersInjector(logPresenterProvider, dialogUtilsProvider, presenterProvider);
  }

  /**
   * Each call asks the providers again, so whether instances are shared between activities depends
   * on how those providers are scoped.
   */
  @Override
  public void injectMembers(AuthorizeTvActivity instance) {
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignments with no checks, so a null passed here ends up in the activity field.
   */
  public static void injectDialogUtils(AuthorizeTvActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectPresenter(AuthorizeTvActivity instance, AuthTvPresentere presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Fills the injected fields of a PaymentTypeActivity for Dagger. It holds three providers;
 * injectMembers first sets the base-class log presenter through BaseActivity_MembersInjector, then
 * this activity's presenter, then its dialog utilities.
 */
package com.pelridor.mahartv.features.payment;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentTypeActivity_MembersInjector implements MembersInjector<PaymentTypeActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<PaymentTypePresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public PaymentTypeActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<PaymentTypePresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<PaymentTypeActivity> create(Provider<LogPresenter> logPresenterProvider,
      Provider<PaymentTypePresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    return new PaymentTypeActivity_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(PaymentTypeActivity instance) {
    // The base-class field is filled first, so that inherited state is already present when the
    // subclass fields are assigned.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    // Each provider is queried here, so the presenter and dialog utilities come from the
    // provider's scope at the moment of injection.
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  /**
   * These static setters allow a caller that already holds a value to assign the field directly;
   * they depend on the field being visible within this package.
   */
  public static void injectPresenter(PaymentTypeActivity instance, PaymentTypePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(PaymentTypeActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}

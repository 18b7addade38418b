/*
 * Supplies the injected fields of the PaymentDiallog dialog fragment from three Dagger providers.
 * injectMembers routes the log presenter through BaseDialogFragment_MembersInjector and assigns
 * the PaymentDialogPresenter and DialogUtils here. Values are drawn from the providers on every
 * call, not cached in this object.
 */
package com.pelridor.mahartv.features.payment.paymentprocess;

import com.pelridor.mahartv.features.base.BaseDialogFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentDiallog_MembersInjector implements MembersInjector<PaymentDiallog> {
  private final Provider<LogPresenter> logPresenterProvider;

  /**
   * Provider for the dialog's presenter. PaymentDialogPresenter_Factory in this package is one
   * source of such instances.
   */
  private final Provider<PaymentDialogPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public PaymentDiallog_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<PaymentDialogPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<PaymentDiallog> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<PaymentDialogPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new PaymentDiallog_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(PaymentDiallog instance) {
    // The base dialog-fragment field is set before this class's own fields, with one get() per
    // provider.
    BaseDialogFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(PaymentDiallog instance, PaymentDialogPresenter presenter) {
    // Plain field write, so presenter needs package or wider visibility in PaymentDiallog.
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(PaymentDiallog instance, DialogUtils dialogUtils) {
    // Plain field write for dialogUtils, under the same visibility rule.
    instance.dialogUtils = dialogUtils;
  }
}

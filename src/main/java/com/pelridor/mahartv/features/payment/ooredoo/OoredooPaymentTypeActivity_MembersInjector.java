/*
 * Sets the injected fields of OoredooPaymentTypeActivity from three Dagger providers.
 * injectMembers takes a fresh value from each provider on every call. The log presenter goes
 * through BaseActivity_MembersInjector, and presenter and dialogUtils are assigned here. The
 * static inject methods let another injector write one field without building this object.
 */
package com.pelridor.mahartv.features.payment.ooredoo;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.payment.OoredooPaymentTypePresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OoredooPaymentTypeActivity_MembersInjector implements MembersInjector<OoredooPaymentTypeActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  /**
   * Provides the presenter for the payment-type screen. Each call to get() decides whether the
   * activity receives a shared or a new instance.
   */
  private final Provider<OoredooPaymentTypePresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public OoredooPaymentTypeActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<OoredooPaymentTypePresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<OoredooPaymentTypeActivity> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<OoredooPaymentTypePresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new OoredooPaymentTypeActivity_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(OoredooPaymentTypeActivity instance) {
    // Fills the base activity's field first, then this class's two fields. Each provider is
    // queried once.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(OoredooPaymentTypeActivity instance,
      OoredooPaymentTypePresenter presenter) {
    // Writes the field directly, so presenter must be reachable from this package.
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(OoredooPaymentTypeActivity instance,
      DialogUtils dialogUtils) {
    // Same direct write for dialogUtils, which must also be non-private.
    instance.dialogUtils = dialogUtils;
  }
}

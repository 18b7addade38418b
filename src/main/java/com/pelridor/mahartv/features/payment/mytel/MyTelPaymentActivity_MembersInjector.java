/*
 * Fills the injected fields of MyTelPaymentActivity from three Dagger providers. injectMembers
 * pulls one value from each provider at the moment of injection. It hands the log presenter to
 * BaseActivity_MembersInjector and sets presenter and dialogUtils directly. The static inject
 * methods let other injection code set a single field on its own.
 */
package com.pelridor.mahartv.features.payment.mytel;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.payment.MyTelPaymentPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTelPaymentActivity_MembersInjector implements MembersInjector<MyTelPaymentActivity> {
  /**
   * Provides the base-activity log presenter. get() is called on each injectMembers call, not when
   * this injector is built.
   */
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MyTelPaymentPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public MyTelPaymentActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<MyTelPaymentPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<MyTelPaymentActivity> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MyTelPaymentPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new MyTelPaymentActivity_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(MyTelPaymentActivity instance) {
    // The base-class field is set before the subclass fields, and each provider is asked exactly
    // once per call.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(MyTelPaymentActivity instance,
      MyTelPaymentPresenter presenter) {
    // Assigns the field directly, so presenter must be visible from this package in
    // MyTelPaymentActivity.
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(MyTelPaymentActivity instance, DialogUtils dialogUtils) {
    // Same direct assignment as injectPresenter, so dialogUtils must not be private either.
    instance.dialogUtils = dialogUtils;
  }
}

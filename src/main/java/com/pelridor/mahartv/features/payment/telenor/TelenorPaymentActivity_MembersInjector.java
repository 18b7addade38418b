/*
 * Sets the injected fields of TelenorPaymentActivity from three Dagger providers. On each
 * injectMembers call it reads every provider once. It passes the log presenter to
 * BaseActivity_MembersInjector and writes presenter and dialogUtils itself. The static inject
 * methods expose each single-field write for reuse.
 */
package com.pelridor.mahartv.features.payment.telenor;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.payment.TelenorPaymentPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelenorPaymentActivity_MembersInjector implements MembersInjector<TelenorPaymentActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  /**
   * Source of the TelenorPaymentPresenter. It is read at injection time, so the provider decides
   * whether the instance is shared.
   */
  private final Provider<TelenorPaymentPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public TelenorPaymentActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<TelenorPaymentPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<TelenorPaymentActivity> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<TelenorPaymentPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new TelenorPaymentActivity_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(TelenorPaymentActivity instance) {
    // The base-activity field is set first, then the subclass fields in declaration order.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(TelenorPaymentActivity instance,
      TelenorPaymentPresenter presenter) {
    // Direct assignment, so presenter cannot be private in TelenorPaymentActivity.
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(TelenorPaymentActivity instance, DialogUtils dialogUtils) {
    // Direct assignment for dialogUtils, with the same visibility requirement.
    instance.dialogUtils = dialogUtils;
  }
}

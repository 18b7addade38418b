/*
 * Supplies a PurchaseListFragment with its injected members: the log presenter declared on
 * BaseFragment, the purchase list presenter and the dialog helper. injectMembers takes one
 * instance from each provider and writes it straight into the fields, which is why those fields
 * cannot be private.
 */
package com.pelridor.mahartv.features.purchase_list;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseListFragment_MembersInjector implements MembersInjector<PurchaseListFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<PurchaseListPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public PurchaseListFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<PurchaseListPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<PurchaseListFragment> create(
      Provider<LogPresenter> logPresenterProvider, Provider<PurchaseListPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new PurchaseListFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  /**
   * The base class member is set first through BaseFragment_MembersInjector, then this class's two
   * fields; each call asks every provider again.
   */
  @Override
  public void injectMembers(PurchaseListFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(PurchaseListFragment instance,
      PurchaseListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(PurchaseListFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}

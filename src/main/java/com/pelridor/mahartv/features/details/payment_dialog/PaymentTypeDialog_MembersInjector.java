/*
 * The Dagger members injector for PaymentTypeDialog. injectMembers pulls a presenter from the
 * provider and passes it to the static setter, which writes the package-private field directly.
 */
package com.pelridor.mahartv.features.details.payment_dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PaymentTypeDialog's injected field: its presenter, fetched from the provider on every
 * injectMembers call.
 */
public final class PaymentTypeDialog_MembersInjector implements MembersInjector<PaymentTypeDialog> {
  private final Provider<PaymentTypeDialogPresenter> presenterProvider;

  public PaymentTypeDialog_MembersInjector(Provider<PaymentTypeDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentTypeDialog> create(
      Provider<PaymentTypeDialogPresenter> presenterProvider) {
    return new PaymentTypeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentTypeDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can set the field without building this injector. It overwrites any
   * presenter already there.
   */
  public static void injectPresenter(PaymentTypeDialog instance, PaymentTypeDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}

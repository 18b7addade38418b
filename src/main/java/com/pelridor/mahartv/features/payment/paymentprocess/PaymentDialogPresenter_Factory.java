/*
 * Builds a PaymentDialogPresenter each time get() is called, passing it the DataManager the
 * provider returns at that moment. create is a static shortcut for the constructor.
 */
package com.pelridor.mahartv.features.payment.paymentprocess;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDialogPresenter_Factory implements Factory<PaymentDialogPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentDialogPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentDialogPresenter get() {
    // Nothing is cached here, so two get() calls produce two separate presenters.
    return new PaymentDialogPresenter(dataManagerProvider.get());
  }

  public static PaymentDialogPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentDialogPresenter_Factory(dataManagerProvider);
  }
}

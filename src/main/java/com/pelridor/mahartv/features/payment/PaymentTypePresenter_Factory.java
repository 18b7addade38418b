/*
 * Creates PaymentTypePresenter objects for Dagger. It wraps a DataManager provider and uses its
 * value as the constructor argument each time get() is called.
 */
package com.pelridor.mahartv.features.payment;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentTypePresenter_Factory implements Factory<PaymentTypePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentTypePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentTypePresenter get() {
    // Nothing is cached here, so every call gives a new presenter.
    return new PaymentTypePresenter(dataManagerProvider.get());
  }

  public static PaymentTypePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentTypePresenter_Factory(dataManagerProvider);
  }
}

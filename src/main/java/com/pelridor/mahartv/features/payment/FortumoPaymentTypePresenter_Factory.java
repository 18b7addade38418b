/*
 * Supplies FortumoPaymentTypePresenter instances to Dagger. It holds a DataManager provider, and
 * each get() builds a presenter from whatever that provider returns.
 */
package com.pelridor.mahartv.features.payment;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FortumoPaymentTypePresenter_Factory implements Factory<FortumoPaymentTypePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FortumoPaymentTypePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FortumoPaymentTypePresenter get() {
    // Nothing is cached here, so every call returns a separate presenter instance.
    return new FortumoPaymentTypePresenter(dataManagerProvider.get());
  }

  public static FortumoPaymentTypePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FortumoPaymentTypePresenter_Factory(dataManagerProvider);
  }
}

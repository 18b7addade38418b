/*
 * Creates MptWebPaymentPresenter objects for Dagger. It keeps a DataManager provider and passes
 * that provider's current value into each new presenter.
 */
package com.pelridor.mahartv.features.payment;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MptWebPaymentPresenter_Factory implements Factory<MptWebPaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MptWebPaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MptWebPaymentPresenter get() {
    // Nothing is cached, so each get() call gives a new presenter.
    return new MptWebPaymentPresenter(dataManagerProvider.get());
  }

  public static MptWebPaymentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MptWebPaymentPresenter_Factory(dataManagerProvider);
  }
}

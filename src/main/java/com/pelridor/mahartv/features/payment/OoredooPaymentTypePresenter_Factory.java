/*
 * Supplies OoredooPaymentTypePresenter instances to Dagger. It stores a DataManager provider and,
 * on each get(), constructs a presenter with the DataManager that provider returns.
 */
package com.pelridor.mahartv.features.payment;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OoredooPaymentTypePresenter_Factory implements Factory<OoredooPaymentTypePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OoredooPaymentTypePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OoredooPaymentTypePresenter get() {
    // No instance is kept, so repeated calls give different presenter objects.
    return new OoredooPaymentTypePresenter(dataManagerProvider.get());
  }

  public static OoredooPaymentTypePresenter_Factory create(
    Provider<DataManager> dataManagerProvider) {
    return new OoredooPaymentTypePresenter_Factory(dataManagerProvider);
  }
}

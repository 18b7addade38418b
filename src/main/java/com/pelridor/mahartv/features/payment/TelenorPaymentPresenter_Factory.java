package com.pelridor.mahartv.features.payment;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TelenorPaymentPresenter instances to Dagger by calling the stored DataManager provider
 * and passing its value into a new presenter.
 */
public final class TelenorPaymentPresenter_Factory implements Factory<TelenorPaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public TelenorPaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TelenorPaymentPresenter get() {
    // Nothing is kept between calls, so each get() gives a separate presenter.
    return new TelenorPaymentPresenter(dataManagerProvider.get());
  }

  public static TelenorPaymentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new TelenorPaymentPresenter_Factory(dataManagerProvider);
  }
}

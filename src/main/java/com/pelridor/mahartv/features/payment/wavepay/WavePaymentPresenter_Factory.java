/*
 * Creates a WavePaymentPresenter on every get() call, passing it the DataManager taken from the
 * provider at that time. create only wraps the constructor.
 */
package com.pelridor.mahartv.features.payment.wavepay;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WavePaymentPresenter_Factory implements Factory<WavePaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WavePaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WavePaymentPresenter get() {
    // A new presenter is created per call, and no instance is kept in the factory.
    return new WavePaymentPresenter(dataManagerProvider.get());
  }

  public static WavePaymentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WavePaymentPresenter_Factory(dataManagerProvider);
  }
}

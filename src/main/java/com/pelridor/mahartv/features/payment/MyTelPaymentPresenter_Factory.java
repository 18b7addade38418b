/*
 * Builds MyTelPaymentPresenter objects for Dagger. It wraps a DataManager provider and calls it on
 * every get() to supply the presenter's constructor argument.
 */
package com.pelridor.mahartv.features.payment;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTelPaymentPresenter_Factory implements Factory<MyTelPaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MyTelPaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MyTelPaymentPresenter get() {
    // Nothing is stored between calls, so each request gives a fresh presenter.
    return new MyTelPaymentPresenter(dataManagerProvider.get());
  }

  public static MyTelPaymentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MyTelPaymentPresenter_Factory(dataManagerProvider);
  }
}

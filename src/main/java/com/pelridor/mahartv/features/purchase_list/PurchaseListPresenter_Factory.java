/*
 * Builds a PurchaseListPresenter for dependency injection, taking a DataManager from the stored
 * provider on each get call, so every call returns a new presenter.
 */
package com.pelridor.mahartv.features.purchase_list;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseListPresenter_Factory implements Factory<PurchaseListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PurchaseListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PurchaseListPresenter get() {
    return new PurchaseListPresenter(dataManagerProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static PurchaseListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PurchaseListPresenter_Factory(dataManagerProvider);
  }
}

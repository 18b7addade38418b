/*
 * Builds a new PromotePresenter on every get(), pulling a DataManager from the provider each time.
 * create wraps the constructor.
 */
package com.pelridor.mahartv.features.promote;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotePresenter_Factory implements Factory<PromotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PromotePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PromotePresenter get() {
    // No instance is cached, so each call yields a distinct presenter.
    return new PromotePresenter(dataManagerProvider.get());
  }

  public static PromotePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PromotePresenter_Factory(dataManagerProvider);
  }
}

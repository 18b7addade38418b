/*
 * Dagger factory that builds a new CheckMobileNetworkPresenter on each get(). It asks the provider
 * for DataManager at that moment, not when the factory is built. create is a static shortcut for
 * the constructor.
 */
package com.pelridor.mahartv.features.checkmobilenetwork;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckMobileNetworkPresenter_Factory implements Factory<CheckMobileNetworkPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CheckMobileNetworkPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CheckMobileNetworkPresenter get() {
    return new CheckMobileNetworkPresenter(dataManagerProvider.get());
  }

  public static CheckMobileNetworkPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new CheckMobileNetworkPresenter_Factory(dataManagerProvider);
  }
}

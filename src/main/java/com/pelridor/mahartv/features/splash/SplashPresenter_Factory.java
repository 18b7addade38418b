/*
 * Supplies SplashPresenter instances to the Dagger graph: each get() call takes a DataManager from
 * the provider and builds a new presenter, and any scoping is left to the component that uses this
 * factory.
 */
package com.pelridor.mahartv.features.splash;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    return new SplashPresenter(dataManagerProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_Factory(dataManagerProvider);
  }
}

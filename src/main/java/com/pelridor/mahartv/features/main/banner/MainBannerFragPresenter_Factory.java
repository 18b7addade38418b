/*
 * Dagger factory that builds a MainBannerFragPresenter from the DataManager its provider hands
 * out; create wraps a given provider in a new factory.
 */
package com.pelridor.mahartv.features.main.banner;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainBannerFragPresenter_Factory implements Factory<MainBannerFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainBannerFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainBannerFragPresenter get() {
    // Every get constructs a new presenter and queries the provider again.
    return new MainBannerFragPresenter(dataManagerProvider.get());
  }

  public static MainBannerFragPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainBannerFragPresenter_Factory(dataManagerProvider);
  }
}

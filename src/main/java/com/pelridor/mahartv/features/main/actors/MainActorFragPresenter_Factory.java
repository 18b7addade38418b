/*
 * Dagger factory that builds a MainActorFragPresenter from the DataManager its provider hands out;
 * create wraps a given provider in a new factory.
 */
package com.pelridor.mahartv.features.main.actors;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActorFragPresenter_Factory implements Factory<MainActorFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainActorFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainActorFragPresenter get() {
    // Every get constructs a new presenter and queries the provider again.
    return new MainActorFragPresenter(dataManagerProvider.get());
  }

  public static MainActorFragPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainActorFragPresenter_Factory(dataManagerProvider);
  }
}

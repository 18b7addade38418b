/*
 * Builds a new PlayerPresenter on every get(), passing whatever DataManager the provider returns
 * at that call; create is a static shortcut for the constructor.
 */
package com.pelridor.mahartv.features.Player;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PlayerPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PlayerPresenter get() {
    return new PlayerPresenter(dataManagerProvider.get());
  }

  public static PlayerPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PlayerPresenter_Factory(dataManagerProvider);
  }
}

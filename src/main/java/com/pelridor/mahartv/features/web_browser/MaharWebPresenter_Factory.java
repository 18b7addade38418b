/*
 * Supplies MaharWebPresenter instances for injection: each get call builds a new presenter with
 * the DataManager the provider returns at that moment, and create is a static shortcut for the
 * constructor.
 */
package com.pelridor.mahartv.features.web_browser;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaharWebPresenter_Factory implements Factory<MaharWebPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MaharWebPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MaharWebPresenter get() {
    return new MaharWebPresenter(dataManagerProvider.get());
  }

  public static MaharWebPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MaharWebPresenter_Factory(dataManagerProvider);
  }
}

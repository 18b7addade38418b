/*
 * Creates MenuCFragmentPresenter instances for Dagger. Every get() builds a fresh presenter with
 * the DataManager its provider currently yields, and create wraps a provider in a new factory.
 */
package com.pelridor.mahartv.features.menu_fragment;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuCFragmentPresenter_Factory implements Factory<MenuCFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MenuCFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MenuCFragmentPresenter get() {
    return new MenuCFragmentPresenter(dataManagerProvider.get());
  }

  public static MenuCFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MenuCFragmentPresenter_Factory(dataManagerProvider);
  }
}

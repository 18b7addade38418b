/*
 * Implements Dagger's Factory for LuckyDrawFragmentPresenter: each get() builds a new presenter
 * from whatever DataManager the provider returns at that moment, and create() wraps a provider in
 * a new factory.
 */
package com.pelridor.mahartv.features.lucky_draw;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckyDrawFragmentPresenter_Factory implements Factory<LuckyDrawFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LuckyDrawFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LuckyDrawFragmentPresenter get() {
    return new LuckyDrawFragmentPresenter(dataManagerProvider.get());
  }

  public static LuckyDrawFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LuckyDrawFragmentPresenter_Factory(dataManagerProvider);
  }
}

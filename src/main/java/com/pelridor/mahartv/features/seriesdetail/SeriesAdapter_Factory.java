/*
 * Builds a SeriesAdapter for Dagger by taking a Context from the stored provider on each get call,
 * so each call returns a new adapter.
 */
package com.pelridor.mahartv.features.seriesdetail;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesAdapter_Factory implements Factory<SeriesAdapter> {
  private final Provider<Context> contextProvider;

  public SeriesAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SeriesAdapter get() {
    return new SeriesAdapter(contextProvider.get());
  }

  public static SeriesAdapter_Factory create(Provider<Context> contextProvider) {
    return new SeriesAdapter_Factory(contextProvider);
  }
}

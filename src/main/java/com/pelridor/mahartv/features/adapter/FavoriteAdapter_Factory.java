/*
 * Dagger factory that builds a new FavoriteAdapter on every get call, taking a fresh
 * RequestManager from the supplied provider each time; create is a static shortcut to the
 * constructor.
 */
package com.pelridor.mahartv.features.adapter;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteAdapter_Factory implements Factory<FavoriteAdapter> {
  private final Provider<RequestManager> glideProvider;

  public FavoriteAdapter_Factory(Provider<RequestManager> glideProvider) {
    this.glideProvider = glideProvider;
  }

  @Override
  public FavoriteAdapter get() {
    return new FavoriteAdapter(glideProvider.get());
  }

  public static FavoriteAdapter_Factory create(Provider<RequestManager> glideProvider) {
    return new FavoriteAdapter_Factory(glideProvider);
  }
}

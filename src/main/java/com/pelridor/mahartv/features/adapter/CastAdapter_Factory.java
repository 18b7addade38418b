package com.pelridor.mahartv.features.adapter;

import com.pelridor.mahartv.features.cast_profile.CastAdapter;

import dagger.internal.Factory;

/**
 * Builds the cast title grid adapter (the one in cast_profile), which needs nothing injected. Every
 * get() returns a new adapter.
 */
public final class CastAdapter_Factory implements Factory<CastAdapter> {
  private static final CastAdapter_Factory INSTANCE = new CastAdapter_Factory();

  @Override
  public CastAdapter get() {
    return new CastAdapter();
  }

  public static CastAdapter_Factory create() {
    return INSTANCE;
  }

  public static CastAdapter newCastAdapter() {
    return new CastAdapter();
  }
}

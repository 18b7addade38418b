package com.pelridor.mahartv.features.adapter;

import dagger.internal.Factory;

/**
 * Builds a RelatedMovieAdapter, which needs nothing injected. Every get() returns a new adapter.
 */
public final class RelatedMovieAdapter_Factory implements Factory<RelatedMovieAdapter> {
  private static final RelatedMovieAdapter_Factory INSTANCE = new RelatedMovieAdapter_Factory();

  @Override
  public RelatedMovieAdapter get() {
    return new RelatedMovieAdapter();
  }

  public static RelatedMovieAdapter_Factory create() {
    return INSTANCE;
  }

  public static RelatedMovieAdapter newRelatedMovieAdapter() {
    return new RelatedMovieAdapter();
  }
}

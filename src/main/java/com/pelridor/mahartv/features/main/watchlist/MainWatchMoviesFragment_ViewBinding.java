/*
 * Binds a MainWatchMoviesFragment's view fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in the source view, and unbind nulls the same four
 * fields, so the fragment must not use them after unbind.
 */
package com.pelridor.mahartv.features.main.watchlist;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class MainWatchMoviesFragment_ViewBinding implements Unbinder {
  private MainWatchMoviesFragment target;

  public MainWatchMoviesFragment_ViewBinding(MainWatchMoviesFragment target, View source) {
    this.target = target;

    // Only the root layout is required, and a missing id throws here. The title, list and shimmer
    // placeholder use optional lookups and stay null when the layout lacks those ids, so fragment
    // code has to null-check them.
    target.watchMoviesLayout = Utils.findRequiredViewAsType(source, R.id.watch_movies_layout, "field 'watchMoviesLayout'", ConstraintLayout.class);
    target.tvWatchMovieTitle = Utils.findOptionalViewAsType(source, R.id.tvWatchMovieTitle, "field 'tvWatchMovieTitle'", TextView.class);
    target.rvWatchMovieList = Utils.findOptionalViewAsType(source, R.id.rvWatchMovieList, "field 'rvWatchMovieList'", RecyclerView.class);
    target.watchMoviesPlaceHolder = Utils.findOptionalViewAsType(source, R.id.sdf_watch_movies, "field 'watchMoviesPlaceHolder'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    MainWatchMoviesFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchMoviesLayout = null;
    target.tvWatchMovieTitle = null;
    target.rvWatchMovieList = null;
    target.watchMoviesPlaceHolder = null;
  }
}

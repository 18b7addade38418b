/*
 * Binds MainRecommendedMoviesFragment's view fields from the inflated source view and nulls them
 * on unbind. Only the container layout is required and throws when missing; the title, list and
 * shimmer placeholder are optional and stay null if their ids are absent, so fragment code must
 * check them before use.
 */
package com.pelridor.mahartv.features.main.recommendedmovies;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class MainRecommendedMoviesFragment_ViewBinding implements Unbinder {
  private MainRecommendedMoviesFragment target;

  public MainRecommendedMoviesFragment_ViewBinding(MainRecommendedMoviesFragment target,
      View source) {
    this.target = target;

    target.recommendedMoviesLayout = Utils.findRequiredViewAsType(source, R.id.layoutRecommendedMovies, "field 'recommendedMoviesLayout'", ConstraintLayout.class);
    target.tvRecommendMovieTitle = Utils.findOptionalViewAsType(source, R.id.tvRecommendedMoviesTitle, "field 'tvRecommendMovieTitle'", TextView.class);
    // The id is rvRecommedPlaylist, not a name matching the field; because this lookup is
    // optional, a mismatch after renaming either side yields null rather than an exception.
    target.rvRecommendedMovies = Utils.findOptionalViewAsType(source, R.id.rvRecommedPlaylist, "field 'rvRecommendedMovies'", RecyclerView.class);
    target.recommendedMoviesPlaceHolder = Utils.findOptionalViewAsType(source, R.id.recommendedMoviesPlaceHolder, "field 'recommendedMoviesPlaceHolder'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    MainRecommendedMoviesFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendedMoviesLayout = null;
    target.tvRecommendMovieTitle = null;
    target.rvRecommendedMovies = null;
    target.recommendedMoviesPlaceHolder = null;
  }
}

/*
 * Binds the five views of a latest-movie row holder by id into the holder's package-visible
 * fields. Each lookup throws an exception naming the field if the id is missing or the view has
 * the wrong class. unbind nulls those fields, and a second unbind throws because the target
 * reference is already cleared.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class LatestMovieAdapter$LViewHolder_ViewBinding implements Unbinder {
  private LatestMovieAdapter.LViewHolder target;

  public LatestMovieAdapter$LViewHolder_ViewBinding(LatestMovieAdapter.LViewHolder target,
      View source) {
    this.target = target;

    target.poster = Utils.findRequiredViewAsType(source, R.id.search_movie_item_iv, "field "
        + "'poster'", ImageView.class);
    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title_tv, "field "
        + "'movieTitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field "
        + "'titleContainer'", ViewGroup.class);
    // Every holder is bound here, so both row layouts the adapter inflates must contain these two
    // banner views.
    target.exclusiveIv = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field "
        + "'exclusiveIv'", ImageView.class);
    target.freeBannerIv = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field "
        + "'freeBannerIv'", ImageView.class);
  }

  @Override public void unbind() {
    LatestMovieAdapter.LViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
    target.movieTitle = null;
    target.titleContainer = null;
    target.exclusiveIv = null;
    target.freeBannerIv = null;
  }
}

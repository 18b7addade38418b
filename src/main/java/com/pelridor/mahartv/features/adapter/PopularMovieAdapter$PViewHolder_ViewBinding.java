/*
 * Binds the five tile views of PopularMovieAdapter.PViewHolder by id from the inflated item view,
 * and clears them on unbind. Every layout passed to a PViewHolder must contain all five ids,
 * because each lookup is required and fails when the view is absent.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class PopularMovieAdapter$PViewHolder_ViewBinding implements Unbinder {
  private PopularMovieAdapter.PViewHolder target;

  public PopularMovieAdapter$PViewHolder_ViewBinding(PopularMovieAdapter.PViewHolder target,
      View source) {
    this.target = target;

    // The type passed with each lookup is the class the view is cast to, and the quoted field name
    // is only used in the error message.
    target.moviePoster = Utils.findRequiredViewAsType(source, R.id.movie_poster, "field 'moviePoster'", ImageView.class);
    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ViewGroup.class);
    target.freeBannerIv = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field 'freeBannerIv'", ImageView.class);
    target.exclusiveIv = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field 'exclusiveIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopularMovieAdapter.PViewHolder target = this.target;
    // A second unbind throws, because the target is nulled before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviePoster = null;
    target.movieTitle = null;
    target.titleContainer = null;
    target.freeBannerIv = null;
    target.exclusiveIv = null;
  }
}

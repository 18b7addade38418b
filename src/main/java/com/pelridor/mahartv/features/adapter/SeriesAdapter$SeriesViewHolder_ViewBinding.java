/*
 * Binds the five views of a series row (poster, title, title container, free banner and exclusive
 * banner) into a SeriesAdapter.SeriesViewHolder when ButterKnife.bind runs in its constructor.
 * unbind sets the same fields back to null.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class SeriesAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
  private SeriesAdapter.SeriesViewHolder target;

  public SeriesAdapter$SeriesViewHolder_ViewBinding(SeriesAdapter.SeriesViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an error that names the quoted field.
    target.ivMoviePoster = Utils.findRequiredViewAsType(source, R.id.movie_poster, "field 'ivMoviePoster'", ImageView.class);
    target.tvMovieTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvMovieTitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ViewGroup.class);
    target.ivFreeBanner = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field 'ivFreeBanner'", ImageView.class);
    target.ivExclusiveBanner = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field 'ivExclusiveBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeriesAdapter.SeriesViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoviePoster = null;
    target.tvMovieTitle = null;
    target.titleContainer = null;
    target.ivFreeBanner = null;
    target.ivExclusiveBanner = null;
  }
}

/*
 * ButterKnife binding for SearchMovieAdapter's view holder. It finds the poster, title, free badge
 * and exclusive badge in an item view and assigns them to the holder's fields, and unbind clears
 * them. Each lookup throws if the id is missing from the layout or names another view type.
 * Holders are inflated from movie_items_small, so that layout must contain title_tv and
 * exclusive_banner_iv.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class SearchMovieAdapter$SearchMovieViewHolder_ViewBinding implements Unbinder {
  private SearchMovieAdapter.SearchMovieViewHolder target;

  public SearchMovieAdapter$SearchMovieViewHolder_ViewBinding(
      SearchMovieAdapter.SearchMovieViewHolder target, View source) {
    this.target = target;

    target.poster = Utils.findRequiredViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.freeBannerIv = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field 'freeBannerIv'", ImageView.class);
    target.exclusiveIv = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field 'exclusiveIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchMovieAdapter.SearchMovieViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.poster = null;
    target.mTitle = null;
    target.freeBannerIv = null;
    target.exclusiveIv = null;
  }
}

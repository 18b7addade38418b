/*
 * Looks up the six views of a search-result row and stores them in the fields of a
 * SearchSeriesAdapter.SearchSericesViewHolder, then sets those fields back to null on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class, so the lookups run once for
 * each inflated row. Any field read before that call, or after unbind, is null.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class SearchSeriesAdapter$SearchSericesViewHolder_ViewBinding implements Unbinder {
  private SearchSeriesAdapter.SearchSericesViewHolder target;

  public SearchSeriesAdapter$SearchSericesViewHolder_ViewBinding(
      SearchSeriesAdapter.SearchSericesViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given class. The quoted field
    // name only goes into the error that is raised when the view is missing or has the wrong type.
    target.poster = Utils.findRequiredViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.freePoster = Utils.findRequiredViewAsType(source, R.id.free_movie_icon, "field 'freePoster'", ImageView.class);
    target.freeBannerIv = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field 'freeBannerIv'", ImageView.class);
    target.exclusiveIv = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field 'exclusiveIv'", ImageView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchSeriesAdapter.SearchSericesViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
    target.mTitle = null;
    target.freePoster = null;
    target.freeBannerIv = null;
    target.exclusiveIv = null;
    target.titleContainer = null;
  }
}

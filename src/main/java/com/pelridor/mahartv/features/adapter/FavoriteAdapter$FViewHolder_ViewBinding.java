/*
 * Binds the four views of a favorite-row holder by looking each one up by id in the inflated row
 * and writing it into the holder's package-visible fields. unbind reverses this by nulling those
 * fields.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class FavoriteAdapter$FViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.FViewHolder target;

  public FavoriteAdapter$FViewHolder_ViewBinding(FavoriteAdapter.FViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the given class.
    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title_tv, "field "
        + "'movieTitle'", TextView.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.search_movie_item_iv, "field "
        + "'poster'", ImageView.class);
    target.freePoster = Utils.findRequiredViewAsType(source, R.id.free_movie_icon, "field "
        + "'freePoster'", ImageView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field "
        + "'titleContainer'", ViewGroup.class);
  }

  @Override public void unbind() {
    FavoriteAdapter.FViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieTitle = null;
    target.poster = null;
    target.freePoster = null;
    target.titleContainer = null;
  }
}

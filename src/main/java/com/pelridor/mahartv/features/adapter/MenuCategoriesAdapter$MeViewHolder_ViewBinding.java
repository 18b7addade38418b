/*
 * Assigns the poster, title, title container and two banner images of a MeViewHolder from its
 * inflated row, and releases all five on unbind.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class MenuCategoriesAdapter$MeViewHolder_ViewBinding implements Unbinder {
  private MenuCategoriesAdapter.MeViewHolder target;

  @UiThread
  public MenuCategoriesAdapter$MeViewHolder_ViewBinding(MenuCategoriesAdapter.MeViewHolder target,
      View source) {
    this.target = target;

    target.moviePoster = Utils.findRequiredViewAsType(source, R.id.movie_poster_iv, "field 'moviePoster'", ImageView.class);
    // The title is the one optional lookup. When the inflated layout has no such id, the field is
    // left null instead of failing, while each of the other four lookups throws if its view is
    // absent.
    target.movieTitle = Utils.findOptionalViewAsType(source, R.id.movie_title_tv, "field 'movieTitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ViewGroup.class);
    target.exclusiveIv = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field 'exclusiveIv'", ImageView.class);
    target.freeBanerIv = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field 'freeBanerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuCategoriesAdapter.MeViewHolder target = this.target;
    // A repeat unbind throws here, since the target was already dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviePoster = null;
    target.movieTitle = null;
    target.titleContainer = null;
    target.exclusiveIv = null;
    target.freeBanerIv = null;
  }
}

/*
 * Binds the views of a CastAdapter.CVH by id and clears them again on unbind. The constructor
 * looks up poster and title_container as optional views and movie_title and free_movie_icon as
 * required ones, so only a missing required view makes binding throw. unbind may run once per
 * binding; a second call throws IllegalStateException.
 */
package com.pelridor.mahartv.features.cast_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

// ButterKnife finds this class by the name of the bound class plus "_ViewBinding".
public final class CastAdapter$CVH_ViewBinding implements Unbinder {
  private CastAdapter.CVH target;

  public CastAdapter$CVH_ViewBinding(CastAdapter.CVH target, View source) {
    this.target = target;

    target.poster = Utils.findOptionalViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitle'", TextView.class);
    target.freePoster = Utils.findRequiredViewAsType(source, R.id.free_movie_icon, "field 'freePoster'", ImageView.class);
    target.titleContainer = Utils.findOptionalViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CastAdapter.CVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields is what makes any later unbind hit the already-cleared
    // check.
    this.target = null;
    target.poster = null;
    target.movieTitle = null;
    target.freePoster = null;
    target.titleContainer = null;
  }
}

/*
 * Binds the three ad-row views of PopularMovieAdapter.ADViewHolder by id from the inflated item
 * view, and clears them on unbind. Butter Knife's Utils fails the lookup if a required view is
 * missing, so ad_layout must contain ad_iv, webview and mainlay.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class PopularMovieAdapter$ADViewHolder_ViewBinding implements Unbinder {
  private PopularMovieAdapter.ADViewHolder target;

  public PopularMovieAdapter$ADViewHolder_ViewBinding(PopularMovieAdapter.ADViewHolder target,
      View source) {
    this.target = target;

    target.adIv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'adIv'", AppCompatImageView.class);
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mwebView'", WebView.class);
    target.layoutmain = Utils.findRequiredViewAsType(source, R.id.mainlay, "field 'layoutmain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PopularMovieAdapter.ADViewHolder target = this.target;
    // unbind may run only once: the target is nulled first, so a second call throws, and then each
    // bound view field is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adIv = null;
    target.mwebView = null;
    target.layoutmain = null;
  }
}

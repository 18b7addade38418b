/*
 * Connects SeriesActivity's four view fields to the views in its layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * content view has been set. Each lookup is required and fails if the id is missing or the view
 * has a different type. unbind drops the target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.pelridor.mahartv.features.seriesdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class SeriesActivity_ViewBinding implements Unbinder {
  private SeriesActivity target;

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target, View source) {
    this.target = target;

    target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rv_series, "field 'rvSeries'", RecyclerView.class);
    target.tvSeason1 = Utils.findRequiredViewAsType(source, R.id.tv_season1, "field 'tvSeason1'", TextView.class);
    target.tvSeason2 = Utils.findRequiredViewAsType(source, R.id.tv_season2, "field 'tvSeason2'", TextView.class);
    target.tvSeason3 = Utils.findRequiredViewAsType(source, R.id.tv_season3, "field 'tvSeason3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeries = null;
    target.tvSeason1 = null;
    target.tvSeason2 = null;
    target.tvSeason3 = null;
  }
}

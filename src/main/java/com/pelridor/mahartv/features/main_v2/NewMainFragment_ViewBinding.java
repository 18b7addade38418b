/*
 * Attaches a NewMainFragment's scroll view, list, error view and load-more progress bar to views
 * found by id in the given root. unbind nulls them again so the fragment drops its view
 * references.
 */
package com.pelridor.mahartv.features.main_v2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public final class NewMainFragment_ViewBinding implements Unbinder {
  private NewMainFragment target;

  public NewMainFragment_ViewBinding(NewMainFragment target, View source) {
    this.target = target;

    // All four lookups are required, so the constructor throws if the layout lacks any of these
    // ids or holds a view of the wrong type.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_new_main, "field 'mScrollView'", NestedScrollView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main_new, "field 'rvMain'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view_main, "field 'errorView'", ErrorView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.new_pb_load, "field 'pbLoadMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewMainFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.rvMain = null;
    target.errorView = null;
    target.pbLoadMore = null;
  }
}

/*
 * Connects MainFragment's view fields to views found by id under the source view, and clears them
 * again on unbind. Each lookup is required, so the constructor throws if an id is absent or its
 * view has another type, which means it must run against an already inflated layout.
 */
package com.pelridor.mahartv.features.main;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'mScrollView'", NestedScrollView.class);
    target.rvPlayList = Utils.findRequiredViewAsType(source, R.id.mainRv, "field 'rvPlayList'", RecyclerView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.rvPlayList = null;
    target.pbLoadMore = null;
    target.errorView = null;
  }
}

/*
 * Binds HomeFragment's RecyclerView and ErrorView from the given root view and clears them in
 * unbind. Both lookups throw if the id is missing or the view is of another type, and a second
 * unbind throws IllegalStateException.
 */
package com.pelridor.mahartv.features.homefragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Unlike the activity binding, there is no one-argument constructor, so the caller must supply
   * the fragment's root view.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view_home, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHome = null;
    target.errorView = null;
  }
}

/*
 * Binds the five views of the search screen to the fields of a SearchActivity and clears them
 * again. The one-argument constructor searches the window's decor view, so the layout must already
 * be inflated into the window.
 */
package com.pelridor.mahartv.features.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is absent or the view has a different type, so the inflated layout
   * must contain all five views.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchViewFrame = Utils.findRequiredViewAsType(source, R.id.search_view_frame, "field 'searchViewFrame'", ViewGroup.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorView'", ErrorView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
  }

  /**
   * target is nulled first, so a second call throws instead of clearing fields again.
   */
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchViewFrame = null;
    target.searchEd = null;
    target.errorView = null;
    target.progressBar = null;
    target.searchRv = null;
  }
}

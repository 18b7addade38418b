/*
 * Binds the fragment's list, error view and progress bar from its inflated layout by id, and
 * clears them on unbind.
 */
package com.pelridor.mahartv.features.purchase_list;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class PurchaseListFragment_ViewBinding implements Unbinder {
  private PurchaseListFragment target;

  /**
   * Each lookup throws, naming the field, if the layout lacks the id or holds another view type.
   */
  public PurchaseListFragment_ViewBinding(PurchaseListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PurchaseListFragment target = this.target;
    // Unbinding twice throws, as the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.errorView = null;
    target.progressBar = null;
  }
}

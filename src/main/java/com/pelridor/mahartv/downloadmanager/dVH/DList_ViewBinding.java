/*
 * Assigns DList's RecyclerView and ProgressBar from the given view by id, throwing if either is
 * missing or of the wrong type. unbind nulls both fields and forgets the target, so a second call
 * throws IllegalStateException.
 */
package com.pelridor.mahartv.downloadmanager.dVH;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class DList_ViewBinding implements Unbinder {
  private DList target;

  public DList_ViewBinding(DList target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
  }
}

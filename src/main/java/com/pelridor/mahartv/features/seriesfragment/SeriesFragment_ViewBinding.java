/*
 * Looks up three required child views of a SeriesFragment layout by id and assigns them to the
 * fragment's fields. unbind clears those fields and the stored target so the views can be
 * released, and it may run only once.
 */
package com.pelridor.mahartv.features.seriesfragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public final class SeriesFragment_ViewBinding implements Unbinder {
  private SeriesFragment target;

  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.rvSeriesList = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'rvSeriesList'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeriesList = null;
    target.errorView = null;
    target.progressBar = null;
  }
}

/*
 * ButterKnife binding of BaseGridFragment's recycler view and error panel from a given root. Both
 * lookups are required, so a missing id throws at bind time. unbind nulls both fields and forgets
 * the target, so a second unbind throws IllegalStateException.
 */
package com.pelridor.mahartv.features.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class BaseGridFragment_ViewBinding implements Unbinder {
  private BaseGridFragment target;

  public BaseGridFragment_ViewBinding(BaseGridFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    BaseGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.errorView = null;
  }
}

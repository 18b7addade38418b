/*
 * Binds PromoteFullSDialog's image, go button and close container, and sends clicks on the go
 * button and the close icon to btnEvent. unbind nulls the fields and detaches both listeners. Only
 * the two-argument constructor exists, so the caller passes the root view, as onViewCreated does.
 */
package com.pelridor.mahartv.features.promote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class PromoteFullSDialog_ViewBinding implements Unbinder {
  private PromoteFullSDialog target;

  private View goDetailBtnView;

  private View closeIvView;

  public PromoteFullSDialog_ViewBinding(final PromoteFullSDialog target, View source) {
    this.target = target;

    target.promoteIv = Utils.findRequiredViewAsType(source, R.id.promote_iv, "field 'promoteIv'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a ViewGroup. Every id here is required, so a layout lacking one throws.
    view = Utils.findRequiredView(source, R.id.go_detail_btn, "field 'goBtn' and method 'btnEvent'");
    target.goBtn = Utils.castView(view, R.id.go_detail_btn, "field 'goBtn'", ViewGroup.class);
    goDetailBtnView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'btnEvent'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromoteFullSDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoteIv = null;
    target.goBtn = null;
    target.closeBtn = null;

    // The views are kept only so their listeners can be cleared here. A second unbind throws
    // because target is already null.
    goDetailBtnView.setOnClickListener(null);
    goDetailBtnView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}

/*
 * ButterKnife binding that fills ErrorView's three view fields from the given source view. It
 * wires the retry label to onReloadButtonClick through a DebouncingOnClickListener, which ignores
 * further clicks that follow too quickly. unbind reverses all of this: it nulls the fields and
 * clears the label's listener. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.pelridor.mahartv.features.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class ErrorView_ViewBinding implements Unbinder {
  private ErrorView target;

  private View clickTvView;

  public ErrorView_ViewBinding(ErrorView target) {
    // The view binds against itself, since its children were inflated directly into it.
    this(target, target);
  }

  public ErrorView_ViewBinding(final ErrorView target, View source) {
    this.target = target;

    View view;
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.errorMessageTv = Utils.findRequiredViewAsType(source, R.id.error_message_tv, "field 'errorMessageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_tv, "field 'clickTv' and method 'onReloadButtonClick'");
    target.clickTv = Utils.castView(view, R.id.click_tv, "field 'clickTv'", TextView.class);
    // The label is kept here so that unbind can remove its listener after the target's fields have
    // been cleared.
    clickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorIv = null;
    target.errorMessageTv = null;
    target.clickTv = null;

    clickTvView.setOnClickListener(null);
    clickTvView = null;
  }
}

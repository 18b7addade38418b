/*
 * Binds the one radio button of a StreamingQualityAdapter row holder from its item view, failing
 * if rd_btn is missing or not a RadioButton; unbind clears that field and throws if called twice.
 */
package com.pelridor.mahartv.features.details;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class StreamingQualityAdapter$SVH_ViewBinding implements Unbinder {
  private StreamingQualityAdapter.SVH target;

  public StreamingQualityAdapter$SVH_ViewBinding(StreamingQualityAdapter.SVH target, View source) {
    this.target = target;

    target.rd = Utils.findRequiredViewAsType(source, R.id.rd_btn, "field 'rd'", RadioButton.class);
  }

  @Override
  public void unbind() {
    StreamingQualityAdapter.SVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rd = null;
  }
}

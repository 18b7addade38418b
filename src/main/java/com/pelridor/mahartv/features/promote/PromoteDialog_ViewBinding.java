/*
 * Binds PromoteDialog's image and close icon from a view tree and nulls both again on unbind. The
 * one-argument form searches the dialog window's decor view.
 */
package com.pelridor.mahartv.features.promote;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class PromoteDialog_ViewBinding implements Unbinder {
  private PromoteDialog target;

  public PromoteDialog_ViewBinding(PromoteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromoteDialog_ViewBinding(PromoteDialog target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another type throws at bind time
    // instead of leaving a null field.
    target.promoteIv = Utils.findRequiredViewAsType(source, R.id.promote_iv, "field 'promoteIv'", ImageView.class);
    target.closeDialog = Utils.findRequiredViewAsType(source, R.id.close_promte, "field 'closeDialog'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoteIv = null;
    target.closeDialog = null;
  }
}

/*
 * Binds the four views of one purchase row into a PurchaseListAdapter.PVH and releases them again:
 * the constructor looks each view up by id and casts it, and unbind clears the fields.
 */
package com.pelridor.mahartv.features.purchase_list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class PurchaseListAdapter$PVH_ViewBinding implements Unbinder {
  private PurchaseListAdapter.PVH target;

  /**
   * Each lookup throws, naming the field, if the row lacks that id or the view there is another
   * widget type.
   */
  public PurchaseListAdapter$PVH_ViewBinding(PurchaseListAdapter.PVH target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.expireTv = Utils.findRequiredViewAsType(source, R.id.expire_tv, "field 'expireTv'", TextView.class);
    target.actionbtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'actionbtn'", Button.class);
    target.IV = Utils.findRequiredViewAsType(source, R.id.iv, "field 'IV'", ImageView.class);
  }

  @Override
  public void unbind() {
    PurchaseListAdapter.PVH target = this.target;
    // A second unbind call throws here, since the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.expireTv = null;
    target.actionbtn = null;
    target.IV = null;
  }
}

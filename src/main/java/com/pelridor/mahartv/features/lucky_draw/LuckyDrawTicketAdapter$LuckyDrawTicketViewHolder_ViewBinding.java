/*
 * Connects the row views of a lucky-draw ticket view holder. The constructor looks up each
 * required view in the inflated row by its id and stores it in the holder's fields, and unbind
 * clears those fields again. The constructor must run before the holder touches any view, and
 * unbind works once per binding.
 */
package com.pelridor.mahartv.features.lucky_draw;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class LuckyDrawTicketAdapter$LuckyDrawTicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private LuckyDrawTicketAdapter.LuckyDrawTicketViewHolder target;

  @UiThread
  public LuckyDrawTicketAdapter$LuckyDrawTicketViewHolder_ViewBinding(LuckyDrawTicketAdapter.LuckyDrawTicketViewHolder target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, the lookup fails with an error naming the
    // quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lucky_draw_item_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_lucky_draw_item_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_lucky_draw_item_count, "field 'tvCount'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_lucky_draw_item_body, "field 'tvBody'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_lucky_draw_item_add, "field 'btnAdd'", ImageButton.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_lucky_draw_item_remove, "field 'btnRemove'", ImageButton.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_lucky_draw_item, "field 'ivImage'", ImageView.class);
    target.btnPurchase = Utils.findRequiredViewAsType(source, R.id.btn_lucky_draw_item_purchase, "field 'btnPurchase'", Button.class);
  }

  @Override
  public void unbind() {
    LuckyDrawTicketAdapter.LuckyDrawTicketViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvBody = null;
    target.btnAdd = null;
    target.btnRemove = null;
    target.ivImage = null;
    target.btnPurchase = null;
  }
}

/*
 * Connects LuckyDrawFragment's @BindView fields to views in an inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the matching field. unbind sets all
 * eight fields to null and drops the fragment reference, so the views can no longer be reached
 * through it.
 */
package com.pelridor.mahartv.features.lucky_draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class LuckyDrawFragment_ViewBinding implements Unbinder {
  private LuckyDrawFragment target;

  @UiThread
  public LuckyDrawFragment_ViewBinding(LuckyDrawFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbr_loading, "field 'progressBar'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.ev_lucky_draw, "field 'errorView'", ErrorView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_lucky_draw_profile, "field 'ivProfile'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lucky_draw_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_lucky_draw_rank, "field 'tvRank'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_lucky_draw_coin_title, "field 'ivCoin'", ImageView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_lucky_draw_coins, "field 'tvCoins'", TextView.class);
    target.rvTickets = Utils.findRequiredViewAsType(source, R.id.rv_tickets, "field 'rvTickets'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.errorView = null;
    target.ivProfile = null;
    target.tvName = null;
    target.tvRank = null;
    target.ivCoin = null;
    target.tvCoins = null;
    target.rvTickets = null;
  }
}

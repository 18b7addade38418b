/*
 * Finds the actor-name text, the card and the image view of an actor tile and puts them into a
 * TopActorAdapter.TopActorViewHolder when ButterKnife.bind runs. unbind releases all three fields.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class TopActorAdapter$TopActorViewHolder_ViewBinding implements Unbinder {
  private TopActorAdapter.TopActorViewHolder target;

  public TopActorAdapter$TopActorViewHolder_ViewBinding(TopActorAdapter.TopActorViewHolder target,
      View source) {
    this.target = target;

    target.tvActorName = Utils.findRequiredViewAsType(source, R.id.cast_name_tv, "field 'tvActorName'", TextView.class);
    // The card view is stored in the field named framelayout, and onBind resizes it.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'framelayout'", CardView.class);
    target.actorIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'actorIv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    TopActorAdapter.TopActorViewHolder target = this.target;
    // Once target is cleared, any later unbind call throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActorName = null;
    target.framelayout = null;
    target.actorIv = null;
  }
}

/*
 * Binds MainActorFragment's view fields from the inflated source view and nulls them on unbind.
 * Only the actor layout is required; the title, list and shimmer placeholder are optional, so they
 * stay null when the layout lacks their ids, and fragment code must check them before use.
 */
package com.pelridor.mahartv.features.main.actors;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class MainActorFragment_ViewBinding implements Unbinder {
  private MainActorFragment target;

  public MainActorFragment_ViewBinding(MainActorFragment target, View source) {
    this.target = target;

    target.tvActorTitle = Utils.findOptionalViewAsType(source, R.id.tvActorTitle, "field 'tvActorTitle'", TextView.class);
    // Throws if layoutActors is missing or is not a ConstraintLayout.
    target.actorLayout = Utils.findRequiredViewAsType(source, R.id.layoutActors, "field 'actorLayout'", ConstraintLayout.class);
    target.rvTopActor = Utils.findOptionalViewAsType(source, R.id.rvActors, "field 'rvTopActor'", RecyclerView.class);
    target.topActorPlaceHolder = Utils.findOptionalViewAsType(source, R.id.topActorPlaceHolder, "field 'topActorPlaceHolder'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActorTitle = null;
    target.actorLayout = null;
    target.rvTopActor = null;
    target.topActorPlaceHolder = null;
  }
}

/*
 * Binds the single placeholder image of an EmptyViewHolder by id and nulls it again on unbind; a
 * layout without that id makes the constructor throw.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class MenuCategoriesAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private MenuCategoriesAdapter.EmptyViewHolder target;

  @UiThread
  public MenuCategoriesAdapter$EmptyViewHolder_ViewBinding(
      MenuCategoriesAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuCategoriesAdapter.EmptyViewHolder target = this.target;
    // Unbinding is one-shot: the target is forgotten right after this check, so any repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
  }
}

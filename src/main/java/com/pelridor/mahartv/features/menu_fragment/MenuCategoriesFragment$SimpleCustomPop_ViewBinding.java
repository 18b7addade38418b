/*
 * Looks up the sort popup's three row layouts and three radio buttons by id in a root view, stores
 * them in the popup's fields, and clears them again on unbind.
 */
package com.pelridor.mahartv.features.menu_fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class MenuCategoriesFragment$SimpleCustomPop_ViewBinding implements Unbinder {
  private MenuCategoriesFragment.SimpleCustomPop target;

  /**
   * With no root view given, the popup window's decor view is used, so the popup's content must
   * already be set before this constructor runs.
   */
  public MenuCategoriesFragment$SimpleCustomPop_ViewBinding(MenuCategoriesFragment.SimpleCustomPop target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuCategoriesFragment$SimpleCustomPop_ViewBinding(MenuCategoriesFragment.SimpleCustomPop target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into the message, so a layout change fails here at bind time.
    target.atzL = Utils.findRequiredViewAsType(source, R.id.atz_layout, "field 'atzL'", ViewGroup.class);
    target.recentL = Utils.findRequiredViewAsType(source, R.id.recent_layout, "field 'recentL'", ViewGroup.class);
    target.popularL = Utils.findRequiredViewAsType(source, R.id.popular_layout, "field 'popularL'", ViewGroup.class);
    target.atzRd = Utils.findRequiredViewAsType(source, R.id.a_to_z_rd, "field 'atzRd'", RadioButton.class);
    target.recentRd = Utils.findRequiredViewAsType(source, R.id.recent_rd, "field 'recentRd'", RadioButton.class);
    target.popularRd = Utils.findRequiredViewAsType(source, R.id.popular_rd, "field 'popularRd'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MenuCategoriesFragment.SimpleCustomPop target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atzL = null;
    target.recentL = null;
    target.popularL = null;
    target.atzRd = null;
    target.recentRd = null;
    target.popularRd = null;
  }
}

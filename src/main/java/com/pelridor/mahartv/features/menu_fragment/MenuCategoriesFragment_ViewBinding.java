/*
 * Connects a MenuCategoriesFragment to its layout. The constructor resolves six required views by
 * id, assigns them to the fragment's fields and routes banner clicks to the fragment's onClick.
 * unbind nulls those fields and removes the click listener.
 */
package com.pelridor.mahartv.features.menu_fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;

public class MenuCategoriesFragment_ViewBinding implements Unbinder {
  private MenuCategoriesFragment target;

  /**
   * The banner view is kept here because unbind clears the fragment's own field before it removes
   * the listener.
   */
  private View ivMenuBannerView;

  public MenuCategoriesFragment_ViewBinding(final MenuCategoriesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'bar'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
    // The banner is looked up once as a plain View, so the same object can be cast into the
    // ImageView field and also receive the listener. The message names both uses for the error
    // thrown if the id is missing.
    View view = Utils.findRequiredView(source, R.id.iv_menu_banner, "field 'ivMenuBanner' and method 'onClick'");
    target.ivMenuBanner = Utils.castView(view, R.id.iv_menu_banner, "field 'ivMenuBanner'", ImageView.class);
    ivMenuBannerView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a burst of taps on
    // the banner reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vgMenuContainer = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'vgMenuContainer'", ViewGroup.class);
    // rlMenuCategory is kept as a plain View, so no type cast is checked for it.
    target.rlMenuCategory = Utils.findRequiredView(source, R.id.rl_menu_category, "field 'rlMenuCategory'");
  }

  @Override
  public void unbind() {
    MenuCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bar = null;
    target.errorView = null;
    target.ivMenuBanner = null;
    target.vgMenuContainer = null;
    target.rlMenuCategory = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the
    // banner view no longer holds on to it.
    ivMenuBannerView.setOnClickListener(null);
    ivMenuBannerView = null;
  }
}

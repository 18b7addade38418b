/*
 * Binds MainBannerFragment's banner slider and shimmer placeholder from the source view, and nulls
 * both on unbind, which throws if called a second time.
 */
package com.pelridor.mahartv.features.main.banner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import ss.com.bannerslider.Slider;

public class MainBannerFragment_ViewBinding implements Unbinder {
  private MainBannerFragment target;

  public MainBannerFragment_ViewBinding(MainBannerFragment target, View source) {
    this.target = target;

    // Optional: sliderMain stays null when the layout has no sliderMain id, whereas a missing or
    // mistyped bannerPlaceHolder makes the next line throw.
    target.sliderMain = Utils.findOptionalViewAsType(source, R.id.sliderMain, "field 'sliderMain'", Slider.class);
    target.bannerPlaceHolder = Utils.findRequiredViewAsType(source, R.id.bannerPlaceHolder, "field 'bannerPlaceHolder'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    MainBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderMain = null;
    target.bannerPlaceHolder = null;
  }
}

/*
 * Feeds banner items to the slider and tells CallFirstListener whether each bound slide is of type
 * "6". Such slides get no image; every other slide has its image URL bound before the listener is
 * called with false. setBannerList replaces the whole list at once.
 */
package com.pelridor.mahartv.features.adapter;

import android.content.Context;

import com.pelridor.mahartv.utils.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class HomeSliderAdapter extends SliderAdapter {

  private List<BannerItem> bannerList = new ArrayList<>();
  private boolean isPositionFirst = false;
  private CallFirstListener callFirstListener;
  private Context context;

  public HomeSliderAdapter(Context context, CallFirstListener callFirstListener) {
    this.context = context;
    this.callFirstListener = callFirstListener;
  }

  @Override public int getItemCount() {
    return bannerList.size();
  }

  public void setBannerList(List<BannerItem> bannerList) {
    this.bannerList.clear();
    this.bannerList.addAll(bannerList);
  }

  /**
   * The flag starts false and is set true at the end of every call, so only the very first bind
   * can be skipped. If that first bind is for position 2, nothing happens; every later bind,
   * including position 2 again, is handled.
   */
  @Override public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
    if (position == 0) {
      isPositionFirst = true;
    }

    if (isPositionFirst) {
      if (bannerList.get(position).type.equalsIgnoreCase("6")) {
        callFirstListener.firstCall(true);
      } else {
        imageSlideViewHolder.bindImageSlide(bannerList.get(position).imgUrl);
        callFirstListener.firstCall(false);
      }
    }
    isPositionFirst = true;
  }

  public interface CallFirstListener {
    void firstCall(boolean isFirst);
  }
}

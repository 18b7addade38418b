// Stands in for com.flyco.banner.widget.Banner.BaseIndicatorBanner (FlycoBanner, not served by the
// registry): a ViewPager of the pages the subclass makes with onCreateItemView for each item of
// mDatas, over a bottom bar holding a title (filled by onTitleSlect) and one dot per page.
// setSource gives the items; startScroll turns the pages every 5 s (back to the first after the
// last) while the view is attached.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {

  private static final long SCROLL_PERIOD_MS = 5000;

  protected Context mContext;
  protected List<E> mDatas = new ArrayList<>();
  private final ViewPager viewPager;
  private final LinearLayout bar;
  private final TextView title;
  private final LinearLayout indicators;
  private boolean barShowWhenLast = true;
  private boolean scrolling;
  private final Runnable scroll = this::showNextPage;

  public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    viewPager = new ViewPager(context);
    viewPager.setId(View.generateViewId());
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    int padding = (int) (6 * getResources().getDisplayMetrics().density);
    bar = new LinearLayout(context);
    bar.setOrientation(LinearLayout.HORIZONTAL);
    bar.setGravity(Gravity.CENTER_VERTICAL);
    bar.setPadding(padding, padding, padding, padding);
    title = new TextView(context);
    title.setTextColor(Color.WHITE);
    bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    indicators = new LinearLayout(context);
    bar.addView(indicators);
    LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    addView(bar, barParams);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        showBar(position);
      }
    });
  }

  public abstract View onCreateItemView(int position);

  /** Fills the bar's title for the page shown; does nothing unless overridden. */
  public void onTitleSlect(TextView tv, int position) {
  }

  @SuppressWarnings("unchecked")
  public T setBarShowWhenLast(boolean barShowWhenLast) {
    this.barShowWhenLast = barShowWhenLast;
    return (T) this;
  }

  @SuppressWarnings("unchecked")
  public T setSource(List<E> list) {
    mDatas = list == null ? new ArrayList<>() : list;
    viewPager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return mDatas.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        View page = onCreateItemView(position);
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    indicators.removeAllViews();
    int size = (int) (6 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < mDatas.size(); i++) {
      View dot = new View(mContext);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      params.leftMargin = size;
      indicators.addView(dot, params);
    }
    showBar(0);
    return (T) this;
  }

  public void startScroll() {
    scrolling = true;
    removeCallbacks(scroll);
    postDelayed(scroll, SCROLL_PERIOD_MS);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (scrolling) {
      startScroll();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(scroll);
    super.onDetachedFromWindow();
  }

  private void showNextPage() {
    if (mDatas.size() > 1) {
      viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
    }
    postDelayed(scroll, SCROLL_PERIOD_MS);
  }

  private void showBar(int position) {
    if (mDatas.isEmpty()) {
      return;
    }
    bar.setVisibility(!barShowWhenLast && position == mDatas.size() - 1 ? GONE : VISIBLE);
    onTitleSlect(title, position);
    for (int i = 0; i < indicators.getChildCount(); i++) {
      GradientDrawable dot = new GradientDrawable();
      dot.setShape(GradientDrawable.OVAL);
      dot.setColor(i == position ? Color.WHITE : Color.GRAY);
      indicators.getChildAt(i).setBackground(dot);
    }
  }
}

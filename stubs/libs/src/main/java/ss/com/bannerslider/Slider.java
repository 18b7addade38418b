// Stands in for ss.com.bannerslider.Slider (banner-slider library, not served by the registry): a
// view showing the SliderAdapter's slides one at a time in a horizontal, snapping RecyclerView,
// with a row of indicator drawables at the bottom. It moves to the next slide every interval ms
// while attached (from the last back to the first if the adapter loops) and reports slide changes
// and clicks to the listeners.
package ss.com.bannerslider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.adapters.SliderAdapter;

public class Slider extends FrameLayout {

  private static ImageLoadingService imageLoadingService;

  private final RecyclerView recyclerView;
  private final LinearLayoutManager layoutManager;
  private final LinearLayout indicators;
  private SliderAdapter adapter;
  private Drawable selectedSlideIndicator;
  private Drawable unselectedSlideIndicator;
  private int interval;
  private int selectedSlidePosition;
  private OnSlideChangeListener slideChangeListener;
  private OnSlideClickListener slideClickListener;
  private final Runnable advance = this::showNextSlide;
  private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
    @Override
    public void onChanged() {
      updateIndicators();
    }
  };

  public Slider(Context context) {
    this(context, null);
  }

  public Slider(Context context, AttributeSet attrs) {
    // The attributes are only passed on to FrameLayout here; the library's Slider also reads its
    // own slider_ layout attributes (such as slider_interval and slider_loopSlides), which this
    // stub ignores, so the interval, looping and indicator drawables take effect only when set in
    // code.
    super(context, attrs);
    recyclerView = new RecyclerView(context);
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    new PagerSnapHelper().attachToRecyclerView(recyclerView);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView view, int newState) {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION
            && position != selectedSlidePosition) {
          onSlideSelected(position);
        }
      }
    });
    addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    indicators = new LinearLayout(context);
    indicators.setOrientation(LinearLayout.HORIZONTAL);
    int padding = (int) (8 * getResources().getDisplayMetrics().density);
    indicators.setPadding(padding, padding, padding, padding);
    addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
  }

  public static void init(ImageLoadingService imageLoadingService) {
    Slider.imageLoadingService = imageLoadingService;
  }

  public static ImageLoadingService getImageLoadingService() {
    return imageLoadingService;
  }

  public void setAdapter(SliderAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterAdapterDataObserver(dataObserver);
    }
    this.adapter = adapter;
    adapter.setSlider(this);
    adapter.registerAdapterDataObserver(dataObserver);
    recyclerView.setAdapter(adapter);
    selectedSlidePosition = 0;
    updateIndicators();
  }

  public SliderAdapter getAdapter() {
    return adapter;
  }

  public void setSelectedSlideIndicator(Drawable drawable) {
    selectedSlideIndicator = drawable;
    updateIndicators();
  }

  public void setUnSelectedSlideIndicator(Drawable drawable) {
    unselectedSlideIndicator = drawable;
    updateIndicators();
  }

  /** Moves to the slide without telling the slide change listener. */
  public void setSelectedSlide(int position) {
    selectedSlidePosition = position;
    recyclerView.scrollToPosition(position);
    updateIndicators();
  }

  public int getSelectedSlidePosition() {
    return selectedSlidePosition;
  }

  public void setSelectedSlidePosition(int position) {
    setSelectedSlide(position);
  }

  /** Time between slides in ms; 0 stops the automatic change. */
  public void setInterval(int interval) {
    this.interval = interval;
    scheduleNextSlide();
  }

  public void setSlideChangeListener(OnSlideChangeListener listener) {
    slideChangeListener = listener;
  }

  public void setOnSlideClickListener(OnSlideClickListener listener) {
    slideClickListener = listener;
  }

  public void onSlideClicked(int position) {
    if (slideClickListener != null && position != RecyclerView.NO_POSITION) {
      slideClickListener.onSlideClick(position);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    scheduleNextSlide();
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(advance);
    super.onDetachedFromWindow();
  }

  private void scheduleNextSlide() {
    removeCallbacks(advance);
    if (interval > 0 && isAttachedToWindow()) {
      postDelayed(advance, interval);
    }
  }

  private void showNextSlide() {
    int count = adapter == null ? 0 : adapter.getItemCount();
    int next = selectedSlidePosition + 1;
    if (next >= count && adapter != null && adapter.isLoop()) {
      next = 0;
    }
    if (next < count && next != selectedSlidePosition) {
      recyclerView.smoothScrollToPosition(next);
      onSlideSelected(next);
    }
    scheduleNextSlide();
  }

  private void onSlideSelected(int position) {
    selectedSlidePosition = position;
    updateIndicators();
    if (slideChangeListener != null) {
      slideChangeListener.onSlideChange(position);
    }
  }

  private void updateIndicators() {
    indicators.removeAllViews();
    int count = adapter == null ? 0 : adapter.getItemCount();
    int margin = (int) (3 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < count; i++) {
      Drawable drawable = i == selectedSlidePosition ? selectedSlideIndicator : unselectedSlideIndicator;
      if (drawable == null) {
        continue;
      }
      ImageView dot = new ImageView(getContext());
      dot.setImageDrawable(drawable.getConstantState() != null
          ? drawable.getConstantState().newDrawable(getResources()) : drawable);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.setMargins(margin, 0, margin, 0);
      indicators.addView(dot, params);
    }
  }

  public interface OnSlideChangeListener {
    void onSlideChange(int position);
  }

  public interface OnSlideClickListener {
    void onSlideClick(int position);
  }
}
